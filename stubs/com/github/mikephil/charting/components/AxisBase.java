// Stand-in for MPAndroidChart's axis base: the stand-in LineChart draws no axes, labels or grid
// lines, so these settings are accepted and have no effect.
package com.github.mikephil.charting.components;

public class AxisBase {
    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
