package com.lorvimex.ocajavatest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Helpers for tests and the start runner: the launcher activity as the manifest names it, and
 * waiting for the app's own background work (loaders, AsyncTask, threads) to reach the main thread.
 */
object AppTestSupport {

    fun launchIntent() = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!

    /**
     * Starts on a fresh database: Room's instance is a static that outlives the test's app data,
     * so it is dropped and opened again in this test's data folder.
     */
    @Suppress("UNCHECKED_CAST")
    fun startLauncher(): Activity {
        ApplicationDatabase.destroyInstance()
        val intent = launchIntent()
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /** Runs the main looper until the condition holds, letting background threads finish. */
    fun waitUntil(timeoutMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in ${timeoutMillis}ms")
            Thread.sleep(20)
        }
    }

    /** Lets pending background work and the main looper settle for a short while. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val texts = mutableListOf<String>()
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts.addAll(visibleTexts(view.getChildAt(i)))
        return texts
    }
}
