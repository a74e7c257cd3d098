/*
 * Maps the wrong-answer value to an achievement id only at exactly 5 or 10; any other value
 * throws, so nothing is shown.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

public class IncorrectAnsweredQuestionsNotifier extends AchievementNotifier {

    public IncorrectAnsweredQuestionsNotifier(Context context, int number) {
        super(context, number);
    }

    @Override
    protected String getId(int number) throws NoIdAchievementFoundException {
        String id = null;
        switch (number){
            case 5:
                id = "tomorrow_is_a_better_day";
                break;
            case 10:
                id = "cant_catch_a_break";
                break;
        }

        // For example, 7 leaves id null and throws, and the base class catches the exception
        // without showing anything.
        if(id == null){
            throw new NoIdAchievementFoundException();
        }
        return id;
    }
}
