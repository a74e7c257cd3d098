/*
 * Notifier for practice-question events that are not counts: only the sentinel
 * RESPONSE_IN_LESS_THAN_10_SECONDS maps to an id.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

public class PracticeQuestionNotifier extends AchievementNotifier {
    /**
     * Negative, unlike the milestone values the other notifiers match; CorrectAnswerHandler passes
     * it when wasResponseFast() returns true.
     */
    public static final int RESPONSE_IN_LESS_THAN_10_SECONDS = -1;

    public PracticeQuestionNotifier(Context context, int number) {
        super(context, number);
    }

    @Override
    protected String getId(int number) throws NoIdAchievementFoundException {
        String id;
        switch (number){
            case RESPONSE_IN_LESS_THAN_10_SECONDS:
                id = "ten_second_car";
                break;
            // Any other number throws, including positive counts such as 1.
            default:
                throw new NoIdAchievementFoundException();
        }

        return id;
    }
}
