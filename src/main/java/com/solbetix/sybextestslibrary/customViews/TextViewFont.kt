/*
 * A text view that can load a typeface named by the fontName XML attribute or set later by name.
 * Each name is checked with ApplicationFonts before loading. A known name becomes either the
 * system default or a .ttf file from the fonts asset folder, and an unknown one only logs a
 * warning. Font and size preferences are applied on request by delegating to FontHelper.
 */
package com.solbetix.sybextestslibrary.customViews

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.Log

import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.utils.FontHelper
import com.solbetix.sybextestslibrary.utils.assets.ApplicationFonts

class TextViewFont : AppCompatTextView {

    /**
     * Without attributes, no XML font is applied here.
     */
    constructor(context: Context) :super(context)

    constructor(context: Context, attrs: AttributeSet):super(context, attrs){
        applyStyle(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :super(context, attrs, defStyleAttr){
        applyStyle(attrs, defStyleAttr)
    }

    fun setFont(fontName: String?) {
        if (ApplicationFonts(context).isFontAvailable(fontName)) {
            // The !! throws if a null name ever passes the availability check.
            typeface = getTypeFace(fontName!!, context)
        } else {
            Log.w(TAG, "Couldn't find the font name: $fontName")
        }
    }

    /**
     * A new FontHelper is built on every call and holds no state between calls.
     */
    fun applyFontSettings() {
        FontHelper(context, this).applyCurrentFontSettings()
    }

    fun applyFontSizeSettings() {
        FontHelper(context, this).applyCurrentFontSizePreference()
    }

    private fun applyStyle(attrs: AttributeSet, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewFont, defStyle, 0)
        val fontName: String?
        if (typedArray.hasValue(R.styleable.TextViewFont_fontName)) {
            fontName = typedArray.getString(R.styleable.TextViewFont_fontName)
            setFont(fontName)
        }
        // Recycling returns the typed array to the framework, so it must not be read afterwards.
        typedArray.recycle()
    }

    companion object {
        private const val TAG = "TextViewFont"

        fun getTypeFace(fontName: String, context: Context): Typeface =
            // "Default" uses the system typeface instead of a bundled asset
            if (fontName == "Default") {
                Typeface.DEFAULT
            } else {
                // A name X loads the asset at fonts/X.ttf and fails if that file is absent.
                Typeface.createFromAsset(context.assets, "fonts/$fontName.ttf")
            }
    }
}
