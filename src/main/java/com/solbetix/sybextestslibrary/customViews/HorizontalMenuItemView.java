/*
 * Horizontal menu item that only supplies BaseMenuItemView with its layout and the MenuItemView
 * styleable array, whose indices the base class reads. All attribute handling comes from the base
 * class.
 */
package com.solbetix.sybextestslibrary.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.solbetix.sybextestslibrary.R;

public class HorizontalMenuItemView extends BaseMenuItemView {
  public HorizontalMenuItemView(Context context) {
    super(context);
  }

  public HorizontalMenuItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalMenuItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_horizontal_menu_item;
  }

  @Override
  protected int[] getAttributes() {
    return R.styleable.MenuItemView;
  }
}
