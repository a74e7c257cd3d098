/*
 * Checks that settings changed on the settings screen carry into the next exam. The test opens
 * settings from the launcher's more menu and enlarges the font on its own screen. It sets the
 * question count in a picker dialog, taps the code-wrap row, then starts an exam from the menu.
 * All settings must be stored before the exam activity is built, because the test then walks ten
 * questions and checks their text size and code rows.
 */
package com.lorvimex.ocajavatest.stories.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.preference.PreferenceFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.SeekBar
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.StoreTestSupport
import com.lorvimex.ocajavatest.adapter.QuestionListItem
import com.lorvimex.ocajavatest.stories.settings.fontSizeSettings.FontSizeSettingActivity
import com.solbetix.sybextestslibrary.customViews.TextViewFont
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsChangeTheNextExam() {
        val menu = AppTestSupport.startLauncher()
        val settings = StoreTestSupport.build<SettingsActivity>(StoreTestSupport.tapInMoreMenu(menu, R.id.settings))
        // The preferences sit in a PreferenceFragment in the content container, and its rows are
        // tapped by position: 0 is font size, 1 is question count and 2 is code wrap.
        val fragment = settings.fragmentManager.findFragmentById(android.R.id.content) as PreferenceFragment
        val list = fragment.view!!.findViewById<ListView>(android.R.id.list)

        // Font size: its own screen; a drag of 10 makes the text 10 px larger than the default.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val fontSize = StoreTestSupport.build<FontSizeSettingActivity>(shadowOf(settings).nextStartedActivity)
        val seekBar = fontSize.findViewById<SeekBar>(R.id.seekBar)
        val defaultSize = fontSize.findViewById<TextView>(R.id.questionText).textSize
        // Calls the listener directly, as a user drag would. With a default of 42.0 px, a progress
        // of 10 must make the label read 52.0, the Float printed by the string template.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 10, true)
        assertEquals("${defaultSize + 10}", fontSize.findViewById<TextView>(R.id.fontSizeLabel).text)

        // Exam question count: 10 in the picker.
        list.performItemClick(list.getChildAt(1), 1, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        StoreTestSupport.findAll(dialog.window!!.decorView, NumberPicker::class.java).single().value = 10
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the main looper run briefly so work posted by the dialog's positive button finishes
        // before the exam starts.
        AppTestSupport.settle(50)

        // Wrap code: switched on.
        list.performItemClick(list.getChildAt(2), 2, 2)

        // The Exam entry is found by its label text, but its click listener may sit on an
        // ancestor, so the click goes to that ancestor instead.
        clickable(StoreTestSupport.findAll(menu.findViewById(R.id.menuButtons), TextView::class.java).first { it.text == "Exam" }).performClick()
        val exam: Activity = StoreTestSupport.build(shadowOf(menu).nextStartedActivity)
        AppTestSupport.waitUntil { exam.findViewById<View>(R.id.loadingProgress).visibility == View.GONE }
        assertEquals("10", exam.findViewById<TextView>(R.id.total_questions_count).text)

        val rows = StoreTestSupport.findAll(exam.findViewById(R.id.questionContentView), RecyclerView::class.java).single()
        var codeRows = emptyList<Int>()
        // For each question this waits for layout and requires the first TextViewFont to carry the
        // enlarged size. It records the view type of every visible code row, then taps Next.
        for (question in 1..10) {
            AppTestSupport.settle(30)
            assertEquals(defaultSize + 10, StoreTestSupport.findAll(rows, TextViewFont::class.java).first().textSize)
            codeRows = codeRows + (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)).itemViewType }
                    .filter { it == QuestionListItem.Type.CodeWrap.ordinal || it == QuestionListItem.Type.CodeNonWrap.ordinal }
            exam.findViewById<View>(R.id.nextQuestion).performClick()
        }
        assertTrue(codeRows.isNotEmpty())
        // Code rows must have appeared, and every one must use the wrapping type rather than the
        // non-wrapping one.
        assertEquals(setOf(QuestionListItem.Type.CodeWrap.ordinal), codeRows.toSet())
    }

    /**
     * Climbs through parents until it reaches a view that has a click listener.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}
