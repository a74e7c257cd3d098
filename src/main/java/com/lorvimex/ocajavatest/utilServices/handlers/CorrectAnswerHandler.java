/*
 * Collects the notifiers for a correctly answered practice question: an optional fast-response
 * notifier, then one keyed on the value from questionAnsweredRight(), both read from the
 * achievements store.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsDatabaseLayer;
import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.CorrectAnsweredQuestionNotifier;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.PracticeQuestionNotifier;

import java.util.ArrayList;
import java.util.List;

public class CorrectAnswerHandler implements AchievementHandler {
    @Override
    public List<AchievementNotifier> getNotifiers(Context context) {
        List<AchievementNotifier> notifierList = new ArrayList<>();
        AchievementsDatabaseLayer databaseLayer = new AchievementsPreferencesImpl(context);
        boolean wasResponseFast = databaseLayer.wasResponseFast();
        // The speed notifier is given the -1 sentinel instead of a count, because
        // PracticeQuestionNotifier maps only that constant to an id.
        if (wasResponseFast){
            notifierList.add(new PracticeQuestionNotifier(context, PracticeQuestionNotifier.RESPONSE_IN_LESS_THAN_10_SECONDS));
        }

        // Values 1, 5, 10 and 20 unlock an achievement in CorrectAnsweredQuestionNotifier; any
        // other value is silently ignored there.
        int answeredRight = databaseLayer.questionAnsweredRight();

        notifierList.add(new CorrectAnsweredQuestionNotifier(context, answeredRight));


        return notifierList;
    }

}
