// Stand-in for MPAndroidChart's LineChart: keeps its data and axis settings and draws the points as
// a plain polyline with circles and value labels (through the value formatter), scaled to the left
// axis range; with no data it draws the no-data text. Grid, axes and fill are not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends Chart {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.BLACK;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /** The stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> entries = mData == null ? null : mData.getDataSet().getEntries();
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (entries == null || entries.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mNoDataTextColor);
            mPaint.setTextSize(dp(12));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        LineDataSet dataSet = mData.getDataSet();

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            minX = Math.min(minX, entry.getX());
            maxX = Math.max(maxX, entry.getX());
            minY = Math.min(minY, entry.getY());
            maxY = Math.max(maxY, entry.getY());
        }
        // MPAndroidChart pads an automatic y range with 10% space above and below; this stub uses
        // the data's exact range unless the left axis sets a bound.
        if (!Float.isNaN(mAxisLeft.getAxisMinimum())) {
            minY = mAxisLeft.getAxisMinimum();
        }
        if (!Float.isNaN(mAxisLeft.getAxisMaximum())) {
            maxY = mAxisLeft.getAxisMaximum();
        }
        float margin = dp(dataSet.getCircleRadius() + dataSet.getValueTextSize());
        float left = getPaddingLeft() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        float spanX = maxX > minX ? maxX - minX : 1;
        float spanY = maxY > minY ? maxY - minY : 1;

        float[] xs = new float[entries.size()];
        float[] ys = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            xs[i] = maxX > minX ? left + (entry.getX() - minX) / spanX * (right - left) : (left + right) / 2;
            ys[i] = bottom - (entry.getY() - minY) / spanY * (bottom - top);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(2));
        mPaint.setColor(dataSet.getColor());
        for (int i = 1; i < xs.length; i++) {
            canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], mPaint);
        }

        IValueFormatter formatter = dataSet.getValueFormatter();
        mPaint.setTextSize(dp(dataSet.getValueTextSize()));
        for (int i = 0; i < xs.length; i++) {
            Entry entry = entries.get(i);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(dataSet.getCircleColor());
            // The circles are solid here, where MPAndroidChart by default draws each circle with a
            // hole.
            canvas.drawCircle(xs[i], ys[i], dp(dataSet.getCircleRadius()), mPaint);

            // The stub passes data set index 0 and a new, empty ViewPortHandler, where
            // MPAndroidChart passes the set's index and the chart's own handler.
            String label = formatter != null
                    ? formatter.getFormattedValue(entry.getY(), entry, 0, new ViewPortHandler())
                    : String.valueOf(entry.getY());
            mPaint.setColor(dataSet.getValueTextColor());
            canvas.drawText(label, xs[i], ys[i] - dp(dataSet.getCircleRadius()) - dp(2), mPaint);
        }
    }
}
