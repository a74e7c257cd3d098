// Stand-in for MPAndroidChart's Easing: only the easing names the charts are given (the stand-in
// charts do not animate).
package com.github.mikephil.charting.animation;

public class Easing {
    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad,
        EaseInCubic
    }
}
