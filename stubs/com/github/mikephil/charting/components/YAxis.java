// Stand-in for MPAndroidChart's YAxis: its range, which the stand-in LineChart uses for the
// values; NaN (not set) means the range of the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }
}
