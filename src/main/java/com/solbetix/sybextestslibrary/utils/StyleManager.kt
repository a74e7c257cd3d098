/*
 * Stateless helpers that change a Window's appearance and behaviour and resolve theme attributes
 * for a context. Calls that need newer platform features are skipped on older API levels.
 * applyTransition calls requestFeature, which must run before the window's content is set.
 */
package com.solbetix.sybextestslibrary.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.transition.Explode
import android.transition.Slide
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager

object StyleManager {
    fun applyWhiteTheme(window: Window) {
        if (SDK_INT >= Build.VERSION_CODES.M) {
            // This assigns the flags rather than adding to them, so any other system UI visibility
            // flags already set are cleared.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
    }

    fun applyStatusBarTheme(window: Window) {
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    fun keepScreenAwake(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun applyTransition(window: Window) {
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window.enterTransition = Slide()
            window.exitTransition = Explode()
        }
    }

    @ColorInt
    fun colorFromAttribute(context: Context, @AttrRes attrRes: Int): Int {
        val value = TypedValue()
        // With resolveRefs set to true, attribute references are followed to the final value. For
        // a colour attribute, data then holds the packed colour.
        context.theme.resolveAttribute(attrRes, value, true)
        return value.data
    }

    fun stringFromAttribute(context: Context, @AttrRes attrRes: Int): String {
        val value = TypedValue()
        context.theme.resolveAttribute(attrRes, value, true)
        // Returns the resolved value's string form, which suits attributes that hold text, such as
        // the colour string HtmlUtils reads.
        return value.string.toString()
    }
}
