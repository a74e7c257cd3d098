/*
 * Shows a number in a TextView with a solid background colour, together with a label. The label
 * text, background colour, number size and label text colour come from XML attributes, and
 * setNumber changes the number at run time. Inflation runs before init because init writes to the
 * views it finds.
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

public class TextInRectangleView extends FrameLayout {

  private TextView mNumber, mLabel;

  public TextInRectangleView(Context context) {
    super(context);

    inflate(context);
    init(null, 0);
  }

  public TextInRectangleView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context);
    init(attrs, 0);
  }

  public TextInRectangleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflate(context);
    init(attrs, defStyle);
  }

  public void setNumber(int number){
    mNumber.setText(String.valueOf(number));
  }

  private void init(AttributeSet attrs, int defStyle) {

    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextInRectangleView, defStyle, 0);
    if (a.hasValue(R.styleable.TextInRectangleView_label)) {
      mLabel.setText(a.getText(R.styleable.TextInRectangleView_label));
    }
    if (a.hasValue(R.styleable.TextInRectangleView_background)) {
      // The attribute is read as a single colour and applied with setBackgroundColor, which
      // replaces any background the layout gave the number view.
      mNumber.setBackgroundColor(a.getColor(R.styleable.TextInRectangleView_background, 0));
    }
    if (a.hasValue(R.styleable.TextInRectangleView_numberSize)) {
      // The size is read once and used for both sides, so the number box is square. For example,
      // 48dp at a scale of 2 gives 96 by 96 pixels, fixed regardless of the text length.
      int size = a.getDimensionPixelSize(R.styleable.TextInRectangleView_numberSize, 0);
      mNumber.setWidth(size);
      mNumber.setHeight(size);
    }

    // Only the label's text colour is set here; this class never sets the number's text colour.
    if (a.hasValue(R.styleable.TextInRectangleView_labelTextColor)) {
      int color = a.getColor(R.styleable.TextInRectangleView_labelTextColor, 0);
      mLabel.setTextColor(color);
    }
    a.recycle();
  }

  private void inflate(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_text_rectangle, this, true);
    mNumber = view.findViewById(R.id.numberTextView);
    mLabel = view.findViewById(R.id.labelTextView);
  }

}
