package com.lorvimex.ocajavatest.stories.practise

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeActivity
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.PracticeSectionSelectionActivity
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabase
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives the practice screens as a user does: main menu button 2, the section chooser started for
 * a result, and the question list. Tests using it run on a tall screen so every answer row is laid
 * out.
 */
object PracticeDriver {

    /** Lets frames run (layout of lists filled after start) besides the posted work. */
    fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    fun <T : View> shownViews(root: View, cls: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (cls.isInstance(v)) found.add(cls.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    fun texts(activity: Activity): List<String> {
        frames()
        return AppTestSupport.visibleTexts(activity.window.decorView)
    }

    class Chooser(val practice: ActivityController<PracticeActivity>, val request: Intent, val screen: PracticeSectionSelectionActivity)

    /** Main menu button 2: the practice screen opens the section chooser for a result. */
    fun openChooser(menu: Activity): Chooser {
        menu.findViewById<View>(R.id.secondMenuButton).performClick()
        val practice = Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        var request: Intent? = null
        AppTestSupport.waitUntil { request = shadowOf(practice.get()).nextStartedActivityForResult?.intent; request != null }
        practice.pause().stop()
        val screen = Robolectric.buildActivity(PracticeSectionSelectionActivity::class.java, request).setup().get()
        AppTestSupport.waitUntil { texts(screen).contains("Java Basics and Classes") }
        return Chooser(practice, request!!, screen)
    }

    fun selectTab(chooser: Chooser, index: Int) {
        chooser.screen.findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.select()
        frames()
    }

    /** The list row that shows the text. */
    fun row(screen: Activity, text: String): View {
        var row: View = shownViews(screen.window.decorView, TextView::class.java).first { it.text.toString() == text }
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    fun clickRow(screen: Activity, text: String) {
        row(screen, text).performClick()
        AppTestSupport.settle()
    }

    /** Hands the chooser's result back to the practice screen, which comes to the front again. */
    fun returnToPractice(chooser: Chooser): PracticeActivity {
        val shadow = shadowOf(chooser.screen)
        shadowOf(chooser.practice.get()).receiveResult(chooser.request, shadow.resultCode, shadow.resultIntent)
        chooser.practice.restart().resume()
        val practice = chooser.practice.get()
        AppTestSupport.waitUntil { practice.findViewById<View>(R.id.loadingProgress).visibility != View.VISIBLE }
        frames()
        return practice
    }

    /** The question on screen, found in the shipped file by its answer texts. */
    fun shownQuestion(activity: Activity): Question {
        val answers = answerButtons(activity).map { it.text.toString() }
        val html = HtmlUtils(activity)
        return JsonQuestions(activity).questionFile.getAllQuestions()
                .first { q -> q.answers.map { html.decodeHtml(it.textAnswer, true).toString() } == answers }
    }

    fun answerButtons(activity: Activity): List<CompoundButton> {
        frames()
        return shownViews(activity.window.decorView, CompoundButton::class.java)
    }

    /** Ticks the given answers (a check box itself, a radio row through the row) and presses Next. */
    fun answerAndNext(activity: Activity, answerIds: List<Int>) {
        val question = shownQuestion(activity)
        val buttons = answerButtons(activity)
        question.answers.forEachIndexed { i, answer ->
            if (answer.id in answerIds) {
                if (buttons[i].isClickable) buttons[i].performClick() else (buttons[i].parent as View).performClick()
            }
        }
        next(activity)
    }

    fun wrongAnswer(question: Question) = listOf(question.answers.first { it.id !in question.correctAnswersIds }.id)

    fun next(activity: Activity) {
        activity.findViewById<View>(R.id.nextQuestion).performClick()
        frames()
    }

    /** Stored progress as the practice rules read it: correct ids and attempted (wrong) ids. */
    fun progress(correct: Set<String>, attempted: Set<String>) = object : UserProgressDatabase {
        override fun getAttemptedIdsDb() = attempted
        override fun getCorrectIdsDb() = correct
        override fun saveWrongIds(idsToSave: Set<String>) {}
        override fun saveCorrectIds(idsToSave: Set<String>) {}
    }

    /** Clicks an item of the screen's options menu in its action bar. */
    fun clickMenuItem(activity: Activity, itemId: Int): Boolean =
            shownViews(activity.window.decorView, Toolbar::class.java).first().menu.performIdentifierAction(itemId, 0)
}
