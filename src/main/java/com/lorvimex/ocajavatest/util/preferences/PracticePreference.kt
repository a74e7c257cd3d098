/*
 * Stores and reads one boolean in the app's default shared preferences that decides whether
 * practice explanations are shown. The two setters write it asynchronously with apply.
 */
package com.lorvimex.ocajavatest.util.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PracticePreference {
    private const val SHOW_EXPLANATION = "ShowExplanation"

    private fun getEditor(context: Context): SharedPreferences.Editor{
        return PreferenceManager.getDefaultSharedPreferences(context).edit()
    }

    fun doNotShowExplanation(context: Context){
        getEditor(context).putBoolean(SHOW_EXPLANATION, false).apply()
    }

    fun showExplanation(context: Context){
        getEditor(context).putBoolean(SHOW_EXPLANATION, true).apply()
    }

    fun toShowExplanation(context: Context): Boolean{
        // Returns false until either setter has run, so explanations stay hidden by default.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SHOW_EXPLANATION, false)
    }
}
