// Stand-in for MPAndroidChart's Description: only whether it is enabled (the stand-in charts draw
// no description).
package com.github.mikephil.charting.components;

public class Description {
    private boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
