/*
 * Shows a number in a TextView together with a label. The label text, the number's background
 * drawable and the number's size come from XML attributes, and setNumber changes the number at run
 * time. Views are inflated before attributes are read because init writes to them.
 */
package com.solbetix.sybextestslibrary.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;

public class TextInCircleView extends FrameLayout {

  private TextView mNumber;
  private TextView mLabel;

  public TextInCircleView(Context context) {
    super(context);

    inflate(context);
    init(null, 0);
  }

  public TextInCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context);
    init(attrs, 0);
  }

  public TextInCircleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflate(context);
    init(attrs, defStyle);
  }

  /**
   * Replaces the number text with its decimal form, so -5 shows as "-5".
   */
  public void setNumber(int number) {
    mNumber.setText(String.valueOf(number));
  }

  /**
   * getText keeps styled spans in the label, unlike getString. numberSize is used for both width
   * and height, and setWidth and setHeight fix an exact size whatever the text length, so the
   * number view is square.
   */
  private void init(AttributeSet attrs, int defStyle) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextInCircleView, defStyle, 0);
    if (a.hasValue(R.styleable.TextInCircleView_label)) {
      mLabel.setText(a.getText(R.styleable.TextInCircleView_label));
    }
    if (a.hasValue(R.styleable.TextInCircleView_background)) {
      mNumber.setBackground(a.getDrawable(R.styleable.TextInCircleView_background));
    }
    if (a.hasValue(R.styleable.TextInCircleView_numberSize)) {
      mNumber.setWidth(a.getDimensionPixelSize(R.styleable.TextInCircleView_numberSize, 0));
      mNumber.setHeight(a.getDimensionPixelSize(R.styleable.TextInCircleView_numberSize, 0));
    }
    // The TypedArray goes back to a shared pool here and must not be read afterwards.
    a.recycle();
  }


  private void inflate(Context context) {
    View view = LayoutInflater.from(context)
                              .inflate(R.layout.view_text_in_circle, this, true);
    mNumber = view.findViewById(R.id.numberTextView);
    mLabel = view.findViewById(R.id.labelTextView);
  }

}
