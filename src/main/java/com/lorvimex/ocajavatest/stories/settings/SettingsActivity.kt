/*
 * Opens the preference screen: start launches the activity, which applies the white theme and
 * fills its root content view with a SettingsFragment.
 */
package com.lorvimex.ocajavatest.stories.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceFragment
import android.support.v7.app.AppCompatActivity
import com.solbetix.sybextestslibrary.utils.StyleManager

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        showSettingsFragment(SettingsFragment())
    }

    private fun showSettingsFragment(settingsFragment: PreferenceFragment) {
        // The framework fragmentManager is used because PreferenceFragment is a platform fragment,
        // and android.R.id.content lets it fill the window without a layout of its own.
        fragmentManager
                .beginTransaction()
                .replace(android.R.id.content, settingsFragment)
                .commit()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

}
