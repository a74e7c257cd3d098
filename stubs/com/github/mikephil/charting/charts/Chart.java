// Stand-in for MPAndroidChart's chart base: a plain View with the legend and description
// settings. It does not animate: animateY only redraws.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart extends View {
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** The density, to turn dp settings into pixels. */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
