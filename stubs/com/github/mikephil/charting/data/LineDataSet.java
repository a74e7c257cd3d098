// Stand-in for MPAndroidChart's LineDataSet: the points of a line and their settings. The
// stand-in LineChart draws a plain polyline with circles; mode, fill drawable and fill colour are
// kept but not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private Mode mMode = Mode.LINEAR;
    private int mCircleColor = Color.GRAY;
    private float mCircleRadius = 4f;
    private Drawable mFillDrawable;
    private int mFillColor = Color.GRAY;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** The stand-in draws no fill. */
    public void setDrawFilled(boolean filled) {
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    /** In dp. */
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }
}
