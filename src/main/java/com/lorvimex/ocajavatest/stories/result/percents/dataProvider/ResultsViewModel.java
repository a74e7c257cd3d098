/*
 * Mutable holder for one test result ready for display: a percentage, a passing message with an
 * int for its color, spent and average-per-question times held as strings, and counts of correct,
 * wrong and unanswered questions. A ResultsPercentsProvider hands it to its Events listener. The
 * setters do no validation, so every field keeps its Java default (0 or null) until it is set.
 */
package com.lorvimex.ocajavatest.stories.result.percents.dataProvider;

public class ResultsViewModel {

    /**
     * No range is enforced, so nothing keeps this between 0 and 100.
     */
    private int mPercents;
    private String mPassingString;
    private String mSpentTime;
    private String mAverageQuestionTime;
    private int mColorPassingString;
    /**
     * The three counts are set independently, and nothing keeps their sum equal to the number of
     * questions.
     */
    private int mCorrectAnswersCnt;
    private int mWrongAnswersCnt;
    private int mUnansweredCnt;

    public int getPercents() {
        return mPercents;
    }

    public int getCorrectAnswersCnt() {
        return mCorrectAnswersCnt;
    }

    public void setCorrectAnswersCnt( int correctAnswersCnt ) {
        mCorrectAnswersCnt = correctAnswersCnt;
    }

    public int getWrongAnswersCnt() {
        return mWrongAnswersCnt;
    }

    public void setWrongAnswersCnt( int wrongAnswersCnt ) {
        mWrongAnswersCnt = wrongAnswersCnt;
    }

    public int getUnansweredCnt() {
        return mUnansweredCnt;
    }

    public void setUnansweredCnt( int unansweredCnt ) {
        mUnansweredCnt = unansweredCnt;
    }

    public void setPercents( int percents ) {
        mPercents = percents;
    }

    public String getPassingString() {
        return mPassingString;
    }

    public void setPassingString( String passingString ) {
        mPassingString = passingString;
    }

    public String getSpentTime() {
        return mSpentTime;
    }

    public void setSpentTime( String spentTime ) {
        mSpentTime = spentTime;
    }

    public String getAverageQuestionTime() {
        return mAverageQuestionTime;
    }

    public void setAverageQuestionTime( String averageQuestionTime ) {
        mAverageQuestionTime = averageQuestionTime;
    }

    public int getColorPassingString() {
        return mColorPassingString;
    }

    public void setColorPassingString( int colorPassingString ) {
        mColorPassingString = colorPassingString;
    }
}
