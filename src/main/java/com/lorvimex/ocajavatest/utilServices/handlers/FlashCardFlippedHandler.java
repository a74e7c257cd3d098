/*
 * Produces a single notifier for a flash card flip, passing the int read from flashCardFlipped()
 * straight through to FlashCardFlippedNotifier.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.FlashCardFlippedNotifier;

import java.util.ArrayList;
import java.util.List;

public class FlashCardFlippedHandler implements AchievementHandler {
    @Override
    public List<AchievementNotifier> getNotifiers(Context context) {
        List<AchievementNotifier> notifiersList = new ArrayList<>();
        // Only 1, 50, 100 and 500 map to achievements; any other value produces no notification.
        int flippedTimes = new AchievementsPreferencesImpl(context).flashCardFlipped();
        notifiersList.add(new FlashCardFlippedNotifier(context, flippedTimes));

        return notifiersList;
    }
}
