/*
 * Shows progress as a whole-number percentage, both as text and on a ProgressBar whose maximum is
 * fixed at 100. Callers pass raw counts to setProgress, which does the scaling.
 */
package com.solbetix.sybextestslibrary.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;

public class CircularProgressView extends FrameLayout {

  private TextView mValue;
  private ProgressBar mProgressBar;

  public CircularProgressView(Context context) {
    super(context);

    inflate(context);
    init(null, 0);
  }

  public CircularProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context);
    init(attrs, 0);
  }

  public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflate(context);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
  }

  /**
   * The division runs in double and is then truncated: 2 of 3 gives 66.66…, which shows as 66. A
   * maxValue of 0 with a positive currentValue gives Infinity, which casts to Integer.MAX_VALUE,
   * while 0 of 0 gives NaN, which casts to 0.
   */
  public void setProgress(int maxValue, int currentValue) {
    int percentage = (int) (currentValue * 100.0 / maxValue);

    mValue.setText(String.valueOf(percentage));
    mProgressBar.setMax(100);
    mProgressBar.setProgress(percentage);
  }

  private void inflate(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_circular_progress, this, true);
    mValue = view.findViewById(R.id.progress_value);
    mProgressBar = view.findViewById(R.id.progress_bar);
  }

}
