// Stand-in for MPAndroidChart's ViewPortHandler: only the type that value formatters receive.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
