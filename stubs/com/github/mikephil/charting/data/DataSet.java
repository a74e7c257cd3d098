// Stand-in for MPAndroidChart's data set: the entries and the drawing settings shared by pie and
// line data sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> mEntries;
    private List<Integer> mColors = new ArrayList<>(Collections.singletonList(Color.GRAY));
    private int mValueTextColor = Color.BLACK;
    /**
     * MPAndroidChart's default is 17 dp.
     */
    private float mValueTextSize = 10f;
    private IValueFormatter mValueFormatter;

    protected DataSet(List<T> entries, String label) {
        // The label is dropped; MPAndroidChart keeps it for the legend.
        mEntries = entries;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public void setColor(int color) {
        mColors = new ArrayList<>(Collections.singletonList(color));
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    /** In dp. */
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    /** Null until set: the value is then drawn as it is. */
    public IValueFormatter getValueFormatter() {
        // MPAndroidChart never returns null here but falls back to a default formatter.
        return mValueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
