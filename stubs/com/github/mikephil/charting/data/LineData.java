// Stand-in for MPAndroidChart's LineData: the one data set of a LineChart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class LineData {
    private final LineDataSet mDataSet;

    public LineData(LineDataSet dataSet) {
        mDataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return mDataSet;
    }

    /** Sets the formatter of the data set. */
    public void setValueFormatter(IValueFormatter formatter) {
        mDataSet.setValueFormatter(formatter);
    }
}
