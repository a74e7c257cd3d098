// Stand-in for MPAndroidChart's PieChart: keeps its data and draws the slices as a ring of arcs in
// the data set's colours, each slice's value (through the value formatter) and the center text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChart extends Chart {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private PieData mData;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return mData;
    }

    public void setData(PieData data) {
        mData = data;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        // A stroked ring a quarter of the smaller side thick, centred on radius so its outer edge
        // meets the padding; MPAndroidChart instead fills wedges around a hole of half the radius
        // by default.
        float ring = Math.min(width, height) / 4;
        float radius = Math.min(width, height) / 2 - ring / 2;
        if (radius <= 0) {
            return;
        }
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (mData != null) {
            PieDataSet dataSet = mData.getDataSet();
            List<PieEntry> entries = dataSet.getEntries();
            List<Integer> colors = dataSet.getColors();
            IValueFormatter formatter = dataSet.getValueFormatter();
            float total = 0;
            for (PieEntry entry : entries) {
                total += entry.getValue();
            }
            float start = -90;
            for (int i = 0; total > 0 && i < entries.size(); i++) {
                PieEntry entry = entries.get(i);
                float sweep = 360 * entry.getValue() / total;
                if (sweep <= 0) {
                    continue;
                }
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(ring);
                mPaint.setColor(colors.get(i % colors.size()));
                canvas.drawArc(mOval, start, sweep, false, mPaint);

                // As in LineChart, the formatter gets index 0 and a new, empty ViewPortHandler
                // instead of the chart's own.
                String label = formatter != null
                        ? formatter.getFormattedValue(entry.getValue(), entry, 0, new ViewPortHandler())
                        : String.valueOf(entry.getValue());
                double middle = Math.toRadians(start + sweep / 2);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(dataSet.getValueTextColor());
                mPaint.setTextSize(dp(dataSet.getValueTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label,
                        cx + (float) (radius * Math.cos(middle)),
                        cy + (float) (radius * Math.sin(middle)) - (mPaint.ascent() + mPaint.descent()) / 2,
                        mPaint);
                start += sweep;
            }
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCenterTextColor);
        // MPAndroidChart's center text defaults to 12 dp.
        mPaint.setTextSize(dp(14));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mCenterText, 0, mCenterText.length(), cx,
                cy - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }
}
