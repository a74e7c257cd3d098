/*
 * Handles the start of a flash card session by calling flashCardSessionStarted() on the
 * achievements store and returning one session notifier.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.FlashCardsSessionNotifier;

import java.util.ArrayList;
import java.util.List;

public class FlashCardSessionStartedHandler implements AchievementHandler {
    @Override
    public List<AchievementNotifier> getNotifiers(Context context) {
        List<AchievementNotifier> notifiersList = new ArrayList<>();
        // Only the call is made here; nothing it returns is used.
        new AchievementsPreferencesImpl(context).flashCardSessionStarted();
        // FlashCardsSessionNotifier throws for every number, so this notifier never shows anything
        // and the 0 has no effect.
        notifiersList.add(new FlashCardsSessionNotifier(context, 0));
        return notifiersList;
    }
}
