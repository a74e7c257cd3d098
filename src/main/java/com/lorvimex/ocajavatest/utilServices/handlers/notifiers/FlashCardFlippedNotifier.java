/*
 * Turns the flip value into an achievement id for the exact values 1, 50, 100 and 500, throwing
 * NoIdAchievementFoundException for anything else.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

public class FlashCardFlippedNotifier extends AchievementNotifier {

    public FlashCardFlippedNotifier(Context context, int number) {
        super(context, number);
    }

    @Override
    protected String getId(int number) throws NoIdAchievementFoundException {
        String id = null;
        switch (number){
            case 1:
                id = "getting_flipped";
                break;
            case 50:
                id = "flipping_out";
                break;
            case 100:
                id = "riding_dolphins";
                break;
            case 500:
                id = "sir_flips_a_lot";
                break;
        }

        // A null id means no case matched, for example 2 or 499, and the exception makes
        // notifyAchievement show nothing.
        if(id == null){
            throw new NoIdAchievementFoundException();
        }
        return id;
    }

}
