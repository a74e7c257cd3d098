/*
 * Runs an Android screen where the user works through practice questions. onCreate builds
 * NewPracticePresenter from JSON, database and preference-backed collaborators, then either
 * resumes a session from saved instance state or starts a new one. The presenter drives the screen
 * through the overridden view properties. User input reaches the presenter through the navigation,
 * adapter and content-view callbacks. Bookmarks and the current session are saved on pause and
 * when instance state is saved. The theme is read from StylePreference when the activity is
 * created, so switching it means flipping the preference and recreating the activity.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.solbetix.sybextestslibrary.customViews.INavigationButtons
import com.solbetix.sybextestslibrary.customViews.NavigationButtonsView
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressSaver
import com.solbetix.sybextestslibrary.utils.AnimationHelper
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.solbetix.sybextestslibrary.utils.preferences.StylePreference
import com.lorvimex.ocajavatest.FlavourSettingsImpl
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.achievements.AchievementsDatabaseLayer
import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl
import com.lorvimex.ocajavatest.adapter.QuestionAdapter
import com.lorvimex.ocajavatest.customViews.PracticeHeaderView
import com.lorvimex.ocajavatest.customViews.QuestionContentView
import com.lorvimex.ocajavatest.customViews.QuestionContentViewContract
import com.lorvimex.ocajavatest.stories.practise.AchievementsNotifierImpl
import com.lorvimex.ocajavatest.stories.practise.PracticeAchievements
import com.lorvimex.ocajavatest.stories.practise.ReportQuestionPermission
import com.lorvimex.ocajavatest.stories.practise.provider.JsonAllQuestionsProvider
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.PracticeSectionSelectionActivity
import com.lorvimex.ocajavatest.stories.settings.fontSettings.FontSettingActivity
import com.lorvimex.ocajavatest.util.QuestionReporter
import com.lorvimex.ocajavatest.util.preferences.PracticePreference
import com.lorvimex.ocajavatest.utilServices.AchievementOperation
import com.lorvimex.ocajavatest.utilServices.AchievementsObserver
import com.lorvimex.ocajavatest.utilServices.ApplicationTimes

/**
 * Implements NewPracticeView for the presenter and listens to the navigation buttons, the question
 * adapter and the question content view, forwarding their events to the presenter.
 */
class PracticeActivity : AppCompatActivity(), NewPracticeView, INavigationButtons.Events, QuestionAdapter.Events, QuestionContentViewContract.Events {

    private lateinit var loadingProgress: ProgressBar
    private lateinit var questionContentView: QuestionContentView
    private lateinit var navigationButtons: NavigationButtonsView
    private lateinit var showExplanation: CardView

    private lateinit var bottomSheet: LinearLayout
    private lateinit var bottomSheetMoreOptions: LinearLayout
    private lateinit var outputArea: TextView
    private lateinit var doneButton: View

    private lateinit var practiceHeaderView: PracticeHeaderView

    private lateinit var bookmarkQuestion: ImageView
    /**
     * Decides what the more-options button requests, which is the negation of this value.
     */
    private var isMoreOptionsVisible = false
    /**
     * Set by the change-theme button and read by the sheet callback, so the theme flips only after
     * the user asked for it. A recreated instance starts with it false again.
     */
    private var shouldChangeTheme = false


    /**
     * Assigned in onCreate, and every use goes through a safe call.
     */
    private var presenter: NewPracticePresenter? = null

    /**
     * Answer ids restored from the instance state bundle, exposed to the presenter through
     * savedTemporarySelectedAnswerIds, and an empty list on a fresh start.
     */
    private var savedBetweenSessionUserSelectedIds = listOf<Int>()

    override var isPreviousButtonEnabled = false
        set(value) {
            // Forwards the flag straight to the navigation buttons.
            navigationButtons.isPreviousButtonEnabled = value
        }

    override var isLoadingProgressVisible = false
        set(value) {
            loadingProgress.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    override var isShowExplanationEnabled = false
        set(value) {
            // Every assignment is also persisted below. That includes the first one in setUpViews,
            // which writes back the value it has just read.
            field = value

            val explanationColor = R.color.explanationBackgroundOldColor

            // When enabling, showColor is the explanation colour and hideColor is white, so the
            // animation gets white first and the explanation colour second. Disabling swaps the
            // two.
            val showColor = if (value) explanationColor else android.R.color.white
            val hideColor = if (!value) explanationColor else android.R.color.white

            val previousShow = ContextCompat.getColor(this, showColor)
            val newShow = ContextCompat.getColor(this, hideColor)

            AnimationHelper.animateChangeOfColor(newShow, previousShow, showExplanation)

            if (value)
                PracticePreference.showExplanation(this)
            else
                PracticePreference.doNotShowExplanation(this)
        }

    override val savedTemporarySelectedAnswerIds: List<Int>
        get() = savedBetweenSessionUserSelectedIds

    override var isShowRunCodeVisible = false
        set(value) {
            // Expanding the sheet shows the run-code output and hiding it closes it; the
            // doneButton handler and onShowCode are the callers.
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehavior.state = if (value) {
                BottomSheetBehavior.STATE_EXPANDED
            } else
                BottomSheetBehavior.STATE_HIDDEN
        }

    override var isBookMarkEnabled = false
        set(value) {
            field = value
            // Chooses the filled icon for a bookmarked question and the outlined one otherwise.
            val resource = if (field)
                R.drawable.ic_bookmark
            else
                R.drawable.ic_bookmark_border
            bookmarkQuestion.setImageResource(resource)
        }

    /**
     * Expands or hides the more-options sheet and registers a callback on it, replacing any
     * callback set earlier.
     */
    private fun updateMoreOptionsVisibility(isVisible: Boolean) {
        isMoreOptionsVisible = isVisible
        val behavior = BottomSheetBehavior.from(bottomSheetMoreOptions)

        behavior.state = if (isVisible) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN

        // The theme switch is applied only once the options sheet is fully hidden
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (shouldChangeTheme) {
                        toggleTheme()
                    }
                }
            }
        })
    }

    /**
     * The theme is chosen before setContentView, so the inflated views pick up its attributes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val stylePreference = StylePreference(this)

        if (stylePreference.isDarkTheme) {
            setTheme(R.style.Darcula)
        } else {
            StyleManager.applyWhiteTheme(window)
        }

        setContentView(R.layout.activity_new_practice)

        // The views must be bound before the presenter is built, because the header and content
        // views are passed into it.
        setUpViews()

        val bookmarkDatabase = BookmarkedPracticeQuestionsDatabase(this)
        val bookmarker = PracticeQuestionBookmarker(bookmarkDatabase)

        val allQuestionsProvider = JsonAllQuestionsProvider(this, supportLoaderManager)
        val progressDatabase = UserProgressDatabasePreference(this)
        val analyticsSaver = UserProgressSaver(UserProgressDatabasePreference(this))
        val analytics = PracticeAnalyticsImpl(analyticsSaver, practiceHeaderView, this)
        val sessionProvider = PracticeSessionProviderDatabase(supportLoaderManager, this)
        val achievementsDatabase: AchievementsDatabaseLayer = AchievementsPreferencesImpl(this)
        val achievementsNotifier = AchievementsNotifierImpl(achievementsDatabase, this, supportFragmentManager)
        // Achievements are seeded with every question id the user has tried and with the time the
        // app was first opened.
        val achievements = PracticeAchievements(achievementsNotifier, progressDatabase.allTriedIds, ApplicationTimes(this).firstOpenedAppTime)

        val flavourSettings = FlavourSettingsImpl(this)

        presenter = NewPracticePresenter(this, practiceHeaderView, questionContentView, allQuestionsProvider, sessionProvider, progressDatabase, analytics, achievements, flavourSettings, bookmarker)

        // The flag is only set by onSaveInstanceState, so a plain launch or a bundle without it
        // starts a new session.
        if (savedInstanceState != null && savedInstanceState.getBoolean("ShouldResumeSession", false)) {

            // A missing int array becomes an empty list.
            savedBetweenSessionUserSelectedIds = (savedInstanceState.getIntArray("SelectedAnswers") ?: intArrayOf()).toList()
            val previousSession = PracticeSession.unpackBundle(savedInstanceState)

            presenter?.resumeSession(previousSession.selection)
        } else {
            presenter?.startSession()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A section selection result carries a SectionSelection. A cancelled result, missing data
        // or an empty selection closes the screen; otherwise the selection is either resumed or
        // shown as new.
        if (requestCode == PracticeSectionSelectionActivity.REQUEST_CODE) {

            if (resultCode == RESULT_OK && data != null) {
                val selection = SectionSelection.fromIntent(data)

                if (selection.nothingSelected) {
                    finish()
                } else if (selection.shouldResume) {
                    presenter?.resumeSession(selection)
                } else {
                    presenter?.showSelection(selection)
                }
            } else {
                finish()
            }
        } else if (requestCode == FontSettingActivity.REQUEST_CODE) {
            // The font settings result only makes the content view reload its font settings.
            questionContentView.refreshFontSettings()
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
                askPermission()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val permitInfo = ReportQuestionPermission()

        // Reports the question only when ReportQuestionPermission judges the grant results for
        // this request code to be a grant.
        if (permitInfo.weGotPermissionFromUser(requestCode, grantResults)) {
            QuestionReporter().report(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)

        // Bookmarks are saved before anything else, whether or not there is a session to pack.
        presenter?.let {
            it.saveBookmarks()
        }

        if (presenter == null) {
            return
        }

        // Packs the current session, the resume flag and the user's current answer selection.
        // onCreate reads all three back when the activity is recreated, for example by
        // toggleTheme.
        presenter?.currentSession()?.packState(outState)
        outState?.putBoolean("ShouldResumeSession", true)
        outState?.putIntArray("SelectedAnswers", questionContentView.selectedAnswerIds.toIntArray())


    }

    /**
     * Saves bookmarks and writes the current session to the database on every pause, so it lasts
     * beyond the activity instance.
     */
    override fun onPause() {
        super.onPause()

        presenter?.let {
            it.saveBookmarks()
        }

        presenter?.let {
            val currentSession = it.currentSession()
            PracticeSessionSaverDatabase(this).saveSession(currentSession)
        }
    }

    ///--------------------PraticeView Implementation---------------------------------------------------///

    override fun showSectionSelection() {
        PracticeSectionSelectionActivity.startWithAnimation(this)
    }

    override fun finishPractice() {
        finish()
    }

    /// ---------------------Views Implementation---------------------------------------------------///

    override fun onPreviousClicked() {
        presenter?.previousQuestion()
    }

    override fun onNextClicked() {
        presenter?.nextQuestion()
    }

    override fun onShowCode(codeOutput: String) {
        // Expands the run-code sheet, then puts the output text into it.
        isShowRunCodeVisible = true
        outputArea.text = codeOutput
    }

    override fun onUserAnsweredWrong() {
        // Gives visual feedback on a wrong answer by shaking the next button.
        navigationButtons.shakeNextButton()
    }


    /**
     * Reports straight away if permission is already held. Otherwise it asks, and
     * onRequestPermissionsResult finishes the report once the user grants it.
     */
    private fun askPermission() {
        val permitInfo = ReportQuestionPermission()

        if (permitInfo.havePermission(this)) {
            QuestionReporter().report(this)
        } else {
            permitInfo.askPermission(this)
        }
    }

    /**
     * Flips the stored style, then recreates the activity. The new instance's onCreate reads the
     * flipped preference to choose Darcula or the white theme, and the session resumes through the
     * saved instance state.
     */
    private fun toggleTheme() {
        val stylePreference = StylePreference(this)
        stylePreference.toggleStyle()

        recreate()
    }


    private fun setUpViews() {
        loadingProgress = findViewById(R.id.loadingProgress)
        navigationButtons = findViewById(R.id.navigationButtons)
        showExplanation = findViewById(R.id.showExplanation)
        bottomSheet = findViewById(R.id.bottomSheet)
        bottomSheetMoreOptions = findViewById(R.id.bottomSheetMoreOptions)
        outputArea = findViewById(R.id.outputArea)
        practiceHeaderView = findViewById(R.id.practiceHeaderView)
        bookmarkQuestion = findViewById(R.id.bookmarkQuestion)

        questionContentView = findViewById(R.id.questionContentView)
        questionContentView.eventsListener = this
        questionContentView.eventsListenerAdapter = this

        doneButton = findViewById(R.id.doneButton)

        doneButton.setOnClickListener {
            // Hides the run-code sheet.
            isShowRunCodeVisible = false
        }

        bookmarkQuestion.setOnClickListener {
            // Toggles through the property setter, so the icon updates right away.
            isBookMarkEnabled = !isBookMarkEnabled
            if (isBookMarkEnabled) {
                AchievementsObserver(this, AchievementOperation.BookmarkCreated).start()
            }
        }

        findViewById<View>(R.id.doneButtonMoreOptions).setOnClickListener {
            updateMoreOptionsVisibility(false)
        }

        findViewById<View>(R.id.moreOptionsButton).setOnClickListener {
            updateMoreOptionsVisibility(!isMoreOptionsVisible)
        }

        findViewById<View>(R.id.changeThemeButton).setOnClickListener {
            // Only sets the flag and hides the sheet. The sheet callback makes the actual switch
            // once the state reaches hidden.
            shouldChangeTheme = true
            updateMoreOptionsVisibility(false)
        }

        // Both sheets start hidden.
        isShowRunCodeVisible = false
        // This initial call also registers the hide callback that the theme switch relies on.
        updateMoreOptionsVisibility(false)

        navigationButtons.eventsListener = this

        // Restores the explanation toggle from PracticePreference.
        isShowExplanationEnabled = PracticePreference.toShowExplanation(this)

        showExplanation.setOnClickListener {
            isShowExplanationEnabled = !isShowExplanationEnabled
        }
    }

    companion object {
        private const val TAG = "PracticeActivity"

        /**
         * Launches with no extras. With no saved instance state, onCreate then starts a new
         * session.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PracticeActivity::class.java))
        }
    }
}
