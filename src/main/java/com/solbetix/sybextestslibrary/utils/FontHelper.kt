/*
 * Applies the user's saved font family and font size to one TextView. The family is set only when
 * ApplicationFonts reports the named font as available. Otherwise a warning is logged and the view
 * keeps its current typeface. The size comes from FontSizePref, and its size method can also be
 * called on its own.
 */
package com.solbetix.sybextestslibrary.utils

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.widget.TextView

import com.solbetix.sybextestslibrary.customViews.TextViewFont
import com.solbetix.sybextestslibrary.utils.assets.ApplicationFonts
import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences
import com.solbetix.sybextestslibrary.utils.preferences.FontSizePref

class FontHelper(private val context: Context, private val textView: TextView) {

    fun applyCurrentFontSettings() {
        applyCurrentFontFamilyPreference()
        applyCurrentFontSizePreference()
    }

    private fun applyCurrentFontFamilyPreference() {
        val userSelectedFont = AppPreferences.getUserSelectedFont(context)
        setFont(userSelectedFont)
    }

    fun applyCurrentFontSizePreference() {
        val resultSize = FontSizePref(context).getResultSize()
        // COMPLEX_UNIT_PX means the preference value is used as raw pixels, with no scaling by
        // density or font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resultSize)
    }

    private fun setFont(fontName: String) {
        val applicationFonts = ApplicationFonts(context)
        if (applicationFonts.isFontAvailable(fontName)) {
            textView.typeface = TextViewFont.getTypeFace(fontName, context)
        } else {
            Log.w(TAG, "Couldn't find the font name: $fontName")
        }
    }

    companion object {

        private val TAG = "FontHelper"
    }
}
