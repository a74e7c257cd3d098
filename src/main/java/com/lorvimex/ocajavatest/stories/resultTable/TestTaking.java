/*
 * Holds one test attempt as a percent score and a date stored as a long. The empty constructor
 * leaves both values at zero until the setters run.
 */
package com.lorvimex.ocajavatest.stories.resultTable;

public class TestTaking {

    private int mPercents;
    private long mDate;

    public TestTaking(int percents, long date) {
        mPercents = percents;
        mDate = date;
    }

    public TestTaking() {
    }

    public int getPercents() {
        return mPercents;
    }

    public void setPercents(int percents) {
        mPercents = percents;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }
}
