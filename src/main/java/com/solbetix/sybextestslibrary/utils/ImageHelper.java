/*
 * Loads a named PNG from the achievements_icon asset folder into an ImageView with Picasso. For
 * example, the name gold reads achievements_icon/gold.png, and the placeholder drawable shows if
 * loading fails.
 */
package com.solbetix.sybextestslibrary.utils;

import android.widget.ImageView;

import com.solbetix.sybextestslibrary.R;
import com.squareup.picasso.Picasso;

public class ImageHelper {

    public static void loadImageInto(ImageView imageView, String iconName) {
        String picturePath = "file:///android_asset/achievements_icon/" + iconName + ".png";
        Picasso.with(imageView.getContext()).load(picturePath).error(R.drawable.ic_placeholder).into(imageView);
    }

}
