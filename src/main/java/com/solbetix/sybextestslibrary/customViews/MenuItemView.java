/*
 * Menu item that gives BaseMenuItemView the view_menu_item layout and the HorizontalMenuItemView
 * styleable array, and inherits all attribute handling from it.
 */
package com.solbetix.sybextestslibrary.customViews;

import android.content.Context;
import android.util.AttributeSet;

import com.solbetix.sybextestslibrary.R;

public class MenuItemView extends BaseMenuItemView {

  public MenuItemView(Context context) {
    super(context);
  }

  public MenuItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_menu_item;
  }

  @Override
  protected int[] getAttributes() {
    return R.styleable.HorizontalMenuItemView;
  }
}
