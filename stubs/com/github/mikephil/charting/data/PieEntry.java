// Stand-in for MPAndroidChart's PieEntry: the value of one slice (kept as the entry's y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
