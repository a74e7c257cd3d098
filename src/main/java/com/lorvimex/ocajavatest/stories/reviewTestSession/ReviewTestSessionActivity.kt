/*
 * Shows a finished test session for review, one question at a time, with its explanation and
 * timing. The session id arrives as an intent extra and is used to build a session provider. A
 * ReviewTestSessionPresenter drives the screen through the TestSessionView properties and
 * callbacks. Navigation clicks and time updates flow back through the activity's listener
 * interfaces, and moving past the last question opens the result screen.
 */
package com.lorvimex.ocajavatest.stories.reviewTestSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView

import com.solbetix.sybextestslibrary.customViews.INavigationButtons
import com.solbetix.sybextestslibrary.customViews.NavigationButtonsView
import com.solbetix.sybextestslibrary.customViews.SessionProgressView
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.customViews.QuestionContentView
import com.lorvimex.ocajavatest.stories.result.ResultActivity
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProviderFactory
import com.lorvimex.ocajavatest.stories.testSession.TestSessionView
import com.lorvimex.ocajavatest.stories.testSession.TimeModule
import com.lorvimex.ocajavatest.stories.testSession.TimeModuleImpl
import com.lorvimex.ocajavatest.util.TimeUtilConverters

class ReviewTestSessionActivity : AppCompatActivity(),
        INavigationButtons.Events,
        TimeModule.Events,
        TestSessionView {

    companion object {
        private const val TEST_SESSION_ID = "TestSessionId"
        /**
         * The session id is passed as an Int extra, and sessionId reads it back, giving -1 when it
         * is absent.
         */
        fun start(context: Context, testSessionId: Int) {
            val intent = Intent(context, ReviewTestSessionActivity::class.java)
            intent.putExtra(TEST_SESSION_ID, testSessionId)
            context.startActivity(intent)
        }
    }

    private lateinit var questionContentView: QuestionContentView
    private lateinit var loadingProgress: View
    private lateinit var sessionProgressView: SessionProgressView
    private lateinit var bookmarkQuestion: ImageView
    private lateinit var navigationButtons: NavigationButtonsView
    /**
     * Stays null until onCreate builds it, and the click and navigation callbacks call it with ?.
     * so they do nothing before then.
     */
    private var presenter: ReviewTestSessionPresenter? = null

    private val sessionId: Int
        get() = intent.getIntExtra(TEST_SESSION_ID, -1)

    /**
     * Each assignment swaps the bookmark icon between filled and outlined, so the image always
     * matches the value.
     */
    override var isBookmarkEnabled: Boolean = false
        set(value) {
            field = value
            val icon = if (value) R.drawable.ic_bookmark else R.drawable.ic_bookmark_border
            bookmarkQuestion.setImageResource(icon)
        }

    override var isProgressVisible: Boolean = false
        set(value) {
            field = value
            loadingProgress.visibility = if (value) View.VISIBLE else View.GONE
        }

    override var isPreviousButtonEnabled: Boolean = false
        set(value) {
            navigationButtons.isPreviousButtonEnabled = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)

        // Views must be bound before the presenter starts, because start sets isProgressVisible,
        // whose setter touches loadingProgress.
        setContentView(R.layout.activity_test_session)
        setupViews()

        val provider = TestSessionProviderFactory.create(this, supportLoaderManager, sessionId)
        // The time module reports to this activity, so its updates arrive in onTotalTimeUpdated
        // and onQuestionTimeUpdated.
        presenter = ReviewTestSessionPresenter(this, questionContentView,
               TimeModuleImpl().apply { eventsListener = this@ReviewTestSessionActivity })
        presenter?.start(provider)
    }

    override fun showFinishScreen() {
        // finish removes the review screen, so going back from the results does not return to it.
        ResultActivity.start(this, sessionId)
        finish()
    }

    override fun showQuestionCount(totalQst: Int, currentQst: Int) {
        sessionProgressView.totalQuestionsNumber = totalQst.toString()
        sessionProgressView.currentQuestionNumber = currentQst.toString()
    }


    override fun onPreviousClicked() {
        presenter?.previousQuestion()
    }

    override fun onNextClicked() {
        presenter?.nextQuestion()
    }

    override fun onTotalTimeUpdated(totalTime: Long) {
        val convertedTime = TimeUtilConverters.convert(totalTime)
        sessionProgressView.totalTime = convertedTime
    }

    override fun onQuestionTimeUpdated(questionTime: Long) {
        val convertedTime = TimeUtilConverters.convert(questionTime)
        sessionProgressView.questionTime = convertedTime
    }

    /**
     * Called from onCreate after setContentView, because findViewById needs the inflated layout.
     */
    private fun setupViews() {
        questionContentView = findViewById(R.id.questionContentView)
        loadingProgress = findViewById(R.id.loadingProgress)
        sessionProgressView = findViewById(R.id.sessionProgressView)
        bookmarkQuestion = findViewById(R.id.bookmarkQuestion)
        // The click only flips the local flag and icon, and nothing here passes it to the
        // presenter.
        bookmarkQuestion.setOnClickListener { isBookmarkEnabled = !isBookmarkEnabled }
        navigationButtons = findViewById(R.id.navigationButtons)
        // Previous and next clicks come back to this activity and are routed to the presenter.
        navigationButtons.eventsListener = this
    }

}
