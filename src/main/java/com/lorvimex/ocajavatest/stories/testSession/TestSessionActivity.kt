/*
 * Runs a timed practice test screen. The activity builds its views and hands them, with a timer
 * and a session saver, to TestSessionPresenter, then starts either a resumed session or a new one.
 * It implements TestSessionView so the presenter can drive progress, bookmark and navigation
 * state. It also implements TimeModule.Events so timer ticks reach the progress header. Navigation
 * clicks and the resume dialog's choices flow back into the presenter. Lifecycle order matters:
 * onPause saves the session for resume and stops the total timer, and onResume restarts both
 * timers once a session is loaded.
 */
package com.lorvimex.ocajavatest.stories.testSession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import com.solbetix.sybextestslibrary.customViews.INavigationButtons
import com.solbetix.sybextestslibrary.customViews.NavigationButtonsView
import com.solbetix.sybextestslibrary.customViews.SessionProgressView
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.solbetix.sybextestslibrary.utils.preferences.StylePreference
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.customViews.QuestionContentView
import com.lorvimex.ocajavatest.stories.flashCards.dialog.ResumeOldSessionDialog
import com.lorvimex.ocajavatest.stories.practise.ReportQuestionPermission
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.PracticeSectionSelectionActivity
import com.lorvimex.ocajavatest.stories.result.ResultActivity
import com.lorvimex.ocajavatest.stories.settings.fontSettings.FontSettingActivity
import com.lorvimex.ocajavatest.stories.testSession.database.PreferencesSessionDatabaseLayer
import com.lorvimex.ocajavatest.stories.testSession.provider.NewTestSessionProvider
import com.lorvimex.ocajavatest.stories.testSession.provider.ResumeTestSessionProvider
import com.lorvimex.ocajavatest.util.QuestionReporter
import com.lorvimex.ocajavatest.util.TimeUtilConverters
import com.lorvimex.ocajavatest.util.analytics.AppAnalytics
import com.lorvimex.ocajavatest.util.preferences.ResultPreferences

/**
 * Serves as listener for the resume dialog, the navigation buttons and the timer, and as the view
 * the presenter updates; the lateinit views below are bound in setupViews, so nothing may touch
 * them before onCreate calls it.
 */
class TestSessionActivity : AppCompatActivity(),
        ResumeOldSessionDialog.ResumeOldTestDialogEvents,
        INavigationButtons.Events, TestSessionView, TimeModule.Events {

    private lateinit var questionContentView: QuestionContentView
    private lateinit var loadingProgress: View
    private lateinit var bookmarkQuestion: ImageView
    private lateinit var sessionProgressView: SessionProgressView
    private lateinit var navigationButtons: NavigationButtonsView

    /**
     * Stays null until onCreate builds it, so later callbacks use safe calls.
     */
    private var presenter: TestSessionPresenter? = null

    /**
     * Keeps the flag and the icon in step: the presenter sets it when a question is shown, a
     * bookmark click flips it, and the presenter reads it back when saving the answer.
     */
    override var isBookmarkEnabled: Boolean = false
        set(value) {
            field = value
            val bookmarkIcon = if (value) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border
            bookmarkQuestion.setImageResource(bookmarkIcon)
        }

    /**
     * Only the setter has an effect, showing the loading indicator while a provider loads and
     * collapsing it afterwards.
     */
    override var isProgressVisible: Boolean
        get() = false
        set(value) {
            loadingProgress.visibility = if (value) View.VISIBLE else View.GONE
        }

    override var isPreviousButtonEnabled: Boolean
        get() = false
        set(value) { navigationButtons.isPreviousButtonEnabled = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDarkTheme = StylePreference(this).isDarkTheme

        // The dark theme is set before setContentView so the inflated layout picks it up; the
        // light theme is applied to the window instead.
        if (isDarkTheme) setTheme(R.style.Darcula) else StyleManager.applyWhiteTheme(window)
        StyleManager.keepScreenAwake(window)
        AppAnalytics(this).screenWithThemeStarted(isDarkTheme)

        setContentView(R.layout.activity_test_session)
        setupViews()
        // The activity registers itself as the timer's listener, so timer updates arrive in
        // onTotalTimeUpdated and onQuestionTimeUpdated.
        presenter = TestSessionPresenter(this, questionContentView,
                TimeModuleImpl().apply { eventsListener = this@TestSessionActivity },
                SessionSaverImpl(this))

        // With a saved session, a fresh launch asks whether to resume. After a recreate, such as
        // the theme toggle, the session saved in onPause is resumed directly, unless the dialog is
        // still showing and will deliver the user's choice. Without a saved session, a new one
        // starts.
        if (PreferencesSessionDatabaseLayer(this).hasSessionSaved) {
            if (savedInstanceState == null) showResumeDialog()
            else if (!ResumeOldSessionDialog.isVisible(supportFragmentManager)) onResumeSession()
        } else {
            onStartNewSession()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question_view_black_header, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionChangeFont -> {
                FontSettingActivity.start(this)
                return true
            }
            R.id.actionReportQuestion -> {
                reportQuestion()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only the section selection request code reads a section selection and can start a session;
     * every other request code just reloads the font settings into the question view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PracticeSectionSelectionActivity.REQUEST_CODE -> {
                // Without a confirmed selection there is no session to run, so the screen closes.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    finish()
                    return
                }
                val result = SectionSelection.fromIntent(data)
                // An empty selection also closes the screen; otherwise a new session is built from
                // the chosen sections.
                if (result.nothingSelected) {
                    finish()
                } else {
                    presenter?.start(NewTestSessionProvider(this, supportLoaderManager, result))
                }
            }
            else -> questionContentView.refreshFontSettings()
        }
    }

    /**
     * Sends the question report only when this result grants the permission that reportQuestion
     * asked for; a denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val reportPermission = ReportQuestionPermission()
        if (reportPermission.weGotPermissionFromUser(requestCode, grantResults))
            QuestionReporter().report(this)
    }

    /**
     * Stores the session for resume and stops the total timer, so leaving the screen keeps both
     * progress and elapsed time.
     */
    override fun onPause() {
        super.onPause()
        presenter?.finishSession()
    }

    /**
     * Restarts both timers; the presenter ignores this while it reports fewer than one question,
     * before any session has loaded.
     */
    override fun onResume() {
        super.onResume()
        presenter?.resumeSession()
    }

    override fun onResumeSession() {
        presenter?.start(ResumeTestSessionProvider(this, supportLoaderManager))
    }

    /**
     * With several exams the user first picks sections, and the choice arrives in
     * onActivityResult; with one exam a new session loads at once.
     */
    override fun onStartNewSession() {
        if (AppFlags(this).hasMultipleExams)
            PracticeSectionSelectionActivity.start(this, true)
        else
            presenter?.start(NewTestSessionProvider(this, supportLoaderManager))
    }

    override fun onPreviousClicked() {
        presenter?.previousQuestion()
    }

    override fun onNextClicked() {
        presenter?.nextQuestion()
    }

    /**
     * Finishing removes this screen, so back navigation from the results does not return to the
     * completed test.
     */
    override fun showFinishScreen() {
        ResultActivity.start(this)
        finish()
    }

    /**
     * Both counts are shown as plain text exactly as the presenter passes them.
     */
    override fun showQuestionCount(totalQst: Int, currentQst: Int) {
        sessionProgressView.totalQuestionsNumber = totalQst.toString()
        sessionProgressView.currentQuestionNumber = currentQst.toString()
    }

    /**
     * Timer values are converted to display text before being shown, in whatever unit TimeModule
     * reports.
     */
    override fun onTotalTimeUpdated(totalTime: Long) {
        val convertedTime = TimeUtilConverters.convert(totalTime)
        sessionProgressView.totalTime = convertedTime
    }

    override fun onQuestionTimeUpdated(questionTime: Long) {
        val convertedTime = TimeUtilConverters.convert(questionTime)
        sessionProgressView.questionTime = convertedTime
    }

    /**
     * Reports at once when permission is held; otherwise it asks, and onRequestPermissionsResult
     * completes the report if permission is granted.
     */
    private fun reportQuestion() {
        val reportPermission = ReportQuestionPermission()
        if (reportPermission.havePermission(this)) QuestionReporter().report(this)
        else reportPermission.askPermission(this)
    }

    private fun showResumeDialog() {
        // Prevents stacking a second dialog when one is already shown.
        if (ResumeOldSessionDialog.isVisible(supportFragmentManager)) return
        ResumeOldSessionDialog.show(supportFragmentManager)
    }

    /**
     * Stores the new style and recreates the activity, so onCreate runs with the other theme;
     * onPause saves the session first, and onCreate resumes it because savedInstanceState is then
     * not null.
     */
    private fun toggleTheme() {
        StylePreference(this).toggleStyle()
        recreate()
    }

    /**
     * Binds every lateinit view and click handler; it must run after setContentView and before the
     * presenter can call back into the view.
     */
    private fun setupViews() {
        questionContentView = findViewById(R.id.questionContentView)
        loadingProgress = findViewById(R.id.loadingProgress)
        sessionProgressView = findViewById(R.id.sessionProgressView)
        bookmarkQuestion = findViewById(R.id.bookmarkQuestion)
        findViewById<View>(R.id.changeThemeButton).setOnClickListener { toggleTheme() }
        // A tap only flips the local flag and icon; the presenter stores it with the answer on the
        // next navigation or pause.
        bookmarkQuestion.setOnClickListener { isBookmarkEnabled = !isBookmarkEnabled }

        navigationButtons = findViewById(R.id.navigationButtons)
        navigationButtons.eventsListener = this
    }

    companion object {

        @Suppress("unused")
        private const val TAG = "TestSessionActivity"

        /**
         * When the saved session is the one whose results were shown, its saved flag and the
         * result marker are cleared first, so onCreate starts a new session instead of offering to
         * resume a finished one.
         */
        fun start(context: Context) {
            if (ResultPreferences.isTheOldSessionFromResult(context)) {
                PreferencesSessionDatabaseLayer(context).hasSessionSaved = false
                ResultPreferences.reset(context)
            }
            val intent = Intent(context, TestSessionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
