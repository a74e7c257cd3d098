/*
 * Returns one notifier for a wrongly answered practice question, built from the int that
 * questionAnsweredWrong() reads from the achievements store.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.IncorrectAnsweredQuestionsNotifier;

import java.util.ArrayList;
import java.util.List;

public class WrongAnswerHandler implements AchievementHandler {
    @Override
    public List<AchievementNotifier> getNotifiers(Context context) {

        List<AchievementNotifier> notifiersList = new ArrayList<>();
        // Only the values 5 and 10 lead to an achievement; 1 and every other value are ignored by
        // the notifier.
        int answeredWrong = new AchievementsPreferencesImpl(context).questionAnsweredWrong();
        notifiersList.add(new IncorrectAnsweredQuestionsNotifier(context, answeredWrong));
        return notifiersList;
    }

}
