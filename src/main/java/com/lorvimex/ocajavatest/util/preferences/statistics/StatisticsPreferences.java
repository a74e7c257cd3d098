/*
 * Counts every practice answer, right or wrong, in one stored total. After each increment it
 * passes the new total to RateAppStatisticsObserver, so a rating prompt can appear at milestones.
 */
package com.lorvimex.ocajavatest.util.preferences.statistics;

import android.content.Context;

import com.lorvimex.ocajavatest.util.preferences.BasePreferences;

public class StatisticsPreferences extends BasePreferences {


    private static final String TOTAL_ANSWERED_QUESTIONS_COUNT = "TotalAnsweredQuestionsCount";

    /**
     * Right and wrong answers take the same path; no separate tally is kept for either.
     */
    public static void questionAnsweredRight(Context context) {
        increaseAnsweredQuestionsCount(context);
    }

    public static void questionAnsweredWrong(Context context) {
        increaseAnsweredQuestionsCount(context);
    }

    private static int getTotalAnsweredQuestionsCount(Context context) {
        return getPreferences(context).getInt(TOTAL_ANSWERED_QUESTIONS_COUNT, 0);
    }

    private static void increaseAnsweredQuestionsCount(Context context) {
        int answerCount = getTotalAnsweredQuestionsCount(context);
        answerCount++;
        getEditor(context).putInt(TOTAL_ANSWERED_QUESTIONS_COUNT, answerCount).apply();

        // The total rises by one for each answer, so the rate check receives every milestone value
        // at the moment it is reached.
        RateAppStatisticsObserver.checkIfToShowRateDialog(context, answerCount);
    }

}
