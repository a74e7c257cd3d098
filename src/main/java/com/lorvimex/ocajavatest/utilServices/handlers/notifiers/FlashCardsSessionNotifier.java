/*
 * Session notifier whose getId throws for every number, so notifyAchievement on it never marks or
 * shows an achievement.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

public class FlashCardsSessionNotifier extends AchievementNotifier {

    public FlashCardsSessionNotifier(Context context, int number) {
        super(context, number);
    }

    @Override
    protected String getId(int number) throws NoIdAchievementFoundException {
        throw new NoIdAchievementFoundException();
    }


}
