// Stand-in for MPAndroidChart's Legend: only whether it is enabled (the stand-in charts draw no
// legend).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
