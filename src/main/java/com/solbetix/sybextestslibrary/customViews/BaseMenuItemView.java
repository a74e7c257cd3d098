/*
 * Shared base for menu item views. A subclass chooses the layout to inflate and the styleable
 * array to read. This class finds an icon, a text and an optional root view in that layout, then
 * applies text, icon, background colour, icon size, text size and text colour from XML attributes.
 * Each constructor inflates before init, since init writes to the views found. Both abstract
 * getters run inside this constructor, before subclass fields are set, so their results must not
 * depend on subclass instance state.
 */
package com.solbetix.sybextestslibrary.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;

abstract class BaseMenuItemView extends FrameLayout {

  private ImageView mIcon;
  private TextView mButtonText;
  private View mRootLayout;

  public BaseMenuItemView(Context context) {
    super(context);

    inflate(context);
    init(null, 0);
  }

  public BaseMenuItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    inflate(context);
    init(attrs, 0);
  }

  public BaseMenuItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    inflate(context);
    init(attrs, defStyle);
  }

  protected void init(AttributeSet attrs, int defStyle) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, getAttributes(), defStyle, 0);

    if (a.hasValue(R.styleable.MenuItemView_textButton)) {
      mButtonText.setText(a.getString(R.styleable.MenuItemView_textButton));
    }

    // Without an iconButton attribute the icon is set to GONE, so it takes no layout space instead
    // of showing an empty image.
    if (a.hasValue(R.styleable.MenuItemView_iconButton)) {
      mIcon.setImageResource(a.getResourceId(R.styleable.MenuItemView_iconButton, -1));
    } else {
      mIcon.setVisibility(GONE);
    }

    // root_layout is optional: findViewById returns null when the inflated layout has no view with
    // that id, and the background colour is then skipped.
    if (a.hasValue(R.styleable.MenuItemView_backgroundColor) && mRootLayout != null) {
      mRootLayout.setBackgroundColor(a.getColor(R.styleable.MenuItemView_backgroundColor, Color.BLUE));
    }

    // Width and height get the same pixel value, so the icon is square. The 50 px default applies
    // only if the attribute is present but cannot be resolved.
    if (a.hasValue(R.styleable.MenuItemView_imageSize)) {
      ViewGroup.LayoutParams params = mIcon.getLayoutParams();
      params.height = a.getDimensionPixelSize(R.styleable.MenuItemView_imageSize, 50);
      params.width = a.getDimensionPixelSize(R.styleable.MenuItemView_imageSize, 50);
      mIcon.setLayoutParams(params);

    }

    // getDimension already returns pixels, so the unit must be PX. A 16sp value at a scale of 2
    // arrives as 32; passing 32 as SP would scale it again to 64.
    if (a.hasValue(R.styleable.MenuItemView_textSize)) {
      mButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.MenuItemView_textSize, 20));
    }
    if (a.hasValue(R.styleable.MenuItemView_textColor)) {
      mButtonText.setTextColor(a.getColor(R.styleable.MenuItemView_textColor, Color.WHITE));
    }
    a.recycle();
  }

  private void inflate(Context context) {
    View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    mIcon = view.findViewById(R.id.item_image);
    mButtonText = view.findViewById(R.id.item_text);
    mRootLayout = view.findViewById(R.id.root_layout);
  }

  protected abstract int getLayoutId();

  protected abstract int[] getAttributes();
}
