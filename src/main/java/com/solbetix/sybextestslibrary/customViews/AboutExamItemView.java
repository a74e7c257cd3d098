/*
 * Builds a title/value row by inflating a fixed layout into this FrameLayout and filling its two
 * TextViews from the title and value XML attributes when they are given. Each constructor inflates
 * before calling init, because init writes to the TextViews that inflation looks up.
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

public class AboutExamItemView extends FrameLayout {

  private TextView mValue;
  private TextView mTitle;

  public AboutExamItemView(Context context) {
    super(context);

    inflate(context);
    init(null, 0);
  }

  public AboutExamItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context);
    init(attrs, 0);
  }

  public AboutExamItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflate(context);
    init(attrs, defStyle);
  }

  /**
   * Any attribute missing from XML leaves the layout's own text in place. With attrs null, as from
   * the one-argument constructor, only the default style and theme can supply values.
   */
  private void init(AttributeSet attrs, int defStyle) {
    // Load attributes
    final TypedArray a = getContext().obtainStyledAttributes(
        attrs, R.styleable.AboutExamItemView, defStyle, 0);

    if (a.hasValue(R.styleable.AboutExamItemView_title)) {
      mTitle.setText(a.getString(R.styleable.AboutExamItemView_title));
    }

    if (a.hasValue(R.styleable.AboutExamItemView_value)) {
      mValue.setText(a.getString(R.styleable.AboutExamItemView_value));
    }

    // recycle hands the TypedArray back to a shared pool, so a must not be read after this line.
    a.recycle();
  }

  private void inflate(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_about_exam_ite, this, true);
    mValue = view.findViewById(R.id.value);
    mTitle = view.findViewById(R.id.title);
  }

}
