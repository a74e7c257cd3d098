/*
 * Turns a question total and a count of right answers into right, wrong and whole-number
 * percentage figures. calculate must run before the getters, which return zero until it has.
 */
package com.lorvimex.ocajavatest.util;

public class ResultCalculator {

    private static final double MAX_PERCENTS = 100;
    private int mCorrectAnswers;
    private int mWrongAnswers;

    private int mPercents;

    public void calculate(int allQuestions, int answeredRight) {
        mCorrectAnswers = answeredRight;
        mWrongAnswers = allQuestions - answeredRight;
        mPercents = 0;

        // With no questions there is nothing to divide by, and with no right answers the score is
        // simply zero.
        if (mCorrectAnswers == 0 || allQuestions == 0) {
            mPercents = 0;
        } else {
            // The division is done in double because MAX_PERCENTS is a double, and the cast
            // truncates the result. For example, 3 right of 7 gives (100/7)*3 = 42.857…, which
            // becomes 42.
            mPercents = (int) ((MAX_PERCENTS / allQuestions) * mCorrectAnswers);
        }
    }

    public int getCorrectAnswers() {
        return mCorrectAnswers;
    }

    public int getWrongAnswers() {
        return mWrongAnswers;
    }

    public int getPercents() {
        return mPercents;
    }
}
