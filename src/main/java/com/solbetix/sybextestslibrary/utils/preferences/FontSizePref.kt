/*
 * Computes question text size as a stored user font offset added to the questionContentSize
 * dimension. The getters read preferences and resources on each call rather than the private
 * fields the setters assign.
 */
package com.solbetix.sybextestslibrary.utils.preferences

import android.content.Context
import android.preference.PreferenceManager

import com.solbetix.sybextestslibrary.R

class FontSizePref(val context: Context) {
	private var resultSize: Float = 0.toFloat()
	private var defaultDimension: Float = 0.toFloat()
	private var currentFontSize: Float = 0.toFloat()

	fun getDefaultDimension(): Float {
		return context.resources.getDimension(R.dimen.questionContentSize)
	}

	fun getCurrentFontSize(): Float {
		// With no stored value the offset is 0, so the result equals the default dimension.
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat(context.getString(R.string.keyFontSize), 0f)
	}

	fun setCurrentFontSize(value: Float) {
		val pref = PreferenceManager.getDefaultSharedPreferences(context)
		currentFontSize = value
		pref.edit().putFloat(context.getString(R.string.keyFontSize), value).apply()
	}

	fun setDefaultDimension(defaultDimension: Float) {
		this.defaultDimension = defaultDimension
	}

	/**
	 * Example: a stored offset of 2 and a dimension of 16 give 18, in the pixel units getDimension
	 * returns.
	 */
	fun getResultSize(): Float {
		return getCurrentFontSize() + getDefaultDimension()
	}

	fun setResultSize(resultSize: Float) {
		this.resultSize = resultSize
	}
}
