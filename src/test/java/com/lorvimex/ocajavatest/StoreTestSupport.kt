package com.lorvimex.ocajavatest

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** Helpers for the tests of settings, about, communication hub, donate, upgrade and self ads. */
object StoreTestSupport {

    /** A fresh folder served by the Storage stand-in; clear it with [stopServing]. */
    fun serveFromStorage(vararg files: Pair<String, String>): File {
        val dir = Files.createTempDirectory("storage").toFile()
        files.forEach { (name, text) -> File(dir, name).writeText(text) }
        System.setProperty("firebase.storage.dir", dir.path)
        return dir
    }

    fun stopServing() {
        System.clearProperty("firebase.storage.dir")
    }

    /** Taps an item of the main menu's More dialog and returns the intent it started. */
    fun tapInMoreMenu(menu: Activity, itemId: Int): Intent {
        menu.findViewById<View>(R.id.moreButton).performClick()
        AppTestSupport.settle(50)
        val dialog = (menu as AppCompatActivity).supportFragmentManager.findFragmentByTag("") as DialogFragment
        dialog.dialog.findViewById<View>(itemId).performClick()
        return shadowOf(menu).nextStartedActivity
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> build(intent: Intent): T =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    fun <T : View> findAll(view: View, type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(view)) found.add(type.cast(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) found.addAll(findAll(view.getChildAt(i), type))
        return found
    }

    /** Moves every stored time (each Long value) the given number of milliseconds into the past. */
    fun age(preferences: SharedPreferences, millis: Long) {
        val editor = preferences.edit()
        preferences.all.forEach { (key, value) -> if (value is Long) editor.putLong(key, value - millis) }
        editor.commit()
    }
}
