/*
 * Turns the correct-answer value into an achievement id for the exact values 1, 5, 10 and 20,
 * throwing NoIdAchievementFoundException for anything else.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

public class CorrectAnsweredQuestionNotifier extends AchievementNotifier {

    public CorrectAnsweredQuestionNotifier(Context context, int number) {
        super(context, number);
    }

    @Override
    protected String getId(int number) throws NoIdAchievementFoundException {
        String id = null;
        switch (number){
            case 1:
                id = "practice_makes_perfect";
                break;
            case 5:
                id = "hot_streak";
                break;
            case 10:
                id = "cant_stop_now";
                break;
            case 20:
                id = "lets_go_to_vegas";
                break;
        }

        // A null id means no case matched, for example 21 or 0, and the exception makes
        // notifyAchievement skip showing anything.
        if(id == null){
            throw new NoIdAchievementFoundException();
        }
        return id;
    }

}
