/*
 * Shows one question with its explanation and whether the user's chosen answers were right. start
 * puts the question id and the selected answer ids into the intent. onCreate binds the views and
 * then asks a JsonQuestionProvider for that id, which answers through onQuestionAvailable or
 * onErrorFindingQuestion. A bottom sheet for code output starts hidden and expands when the
 * content view calls onShowCode. Reporting a question first checks permission and, if it is
 * missing, asks for it and reports from onRequestPermissionsResult.
 */
package com.lorvimex.ocajavatest.stories.responseAnalyse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.UserResponse
import com.solbetix.sybextestslibrary.ui.responseAnalysis.loader.JsonQuestionProvider
import com.solbetix.sybextestslibrary.ui.responseAnalysis.loader.QuestionProvider
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.adapter.QuestionAdapter
import com.lorvimex.ocajavatest.customViews.QuestionContentView
import com.lorvimex.ocajavatest.stories.practise.ReportQuestionPermission
import com.lorvimex.ocajavatest.util.QuestionReporter

class ResponseQuestionActivity : AppCompatActivity(), QuestionAdapter.Events, QuestionProvider.Events {

    companion object {
        private const val QUESTION_ID = "QuestionId"
        private const val SELECTED_ANSWER_IDS = "SelectedAnswerIds"

        fun start(context: Context, questionId: Int, selectedIndexes: ArrayList<Int>) {
            val intent = Intent(context, ResponseQuestionActivity::class.java)
            intent.putExtra(QUESTION_ID, questionId)
            intent.putIntegerArrayListExtra(SELECTED_ANSWER_IDS, selectedIndexes)
            context.startActivity(intent)
        }
    }

    // The setter only expands or hides the bottom sheet; the value itself is not stored.
    private var isShowRunCodeVisible = false
        set(value) {
            // The behavior is looked up on every assignment, so bottomSheet must already be bound,
            // as setUpViews ensures before its first assignment.
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.state = if (value) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
        }

    /**
     * Every read builds a new provider, which is why onCreate reads it once inside apply, so the
     * listener and the load use the same instance.
     */
    private val provider: QuestionProvider
        get() {
            // A missing extra gives question id 0.
            val questionId = intent.getIntExtra(QUESTION_ID, 0)
            return JsonQuestionProvider(supportLoaderManager, this, questionId)
        }

    private lateinit var loadingProgress: ProgressBar
    private lateinit var bottomSheet: LinearLayout
    private lateinit var outputArea: TextView
    private lateinit var questionContentView: QuestionContentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        setContentView(R.layout.activity_response_question)
        setUpViews()

        provider.apply {
            eventsListener = this@ResponseQuestionActivity
            getQuestion()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_question_analysis, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionReportQuestion -> {
                reportQuestion()
                return true
            }
            // The toolbar's home button closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Reports only when this result confirms the requested permission was granted; otherwise
        // nothing happens.
        val gotPermission = ReportQuestionPermission().weGotPermissionFromUser(requestCode, grantResults)
        if (gotPermission) {
            QuestionReporter().report(this)
        }
    }

    override fun onShowCode(codeOutput: String) {
        // Expands the bottom sheet; the flag itself is not stored.
        isShowRunCodeVisible = true
        outputArea.text = codeOutput
    }

    override fun onErrorFindingQuestion() {
        Toast.makeText(this, "Couldn't find the question", Toast.LENGTH_LONG).show()
        // The screen finishes because it has no question to show.
        finish()
    }

    override fun onQuestionAvailable(question: Question, codeOutput: String) {
        // Without the extra an empty list is used, as if no answer had been chosen.
        val selectedIndexes = intent
                .getIntegerArrayListExtra(SELECTED_ANSWER_IDS) ?: ArrayList()

        val correct = question.isAnswerCorrect(UserResponse(selectedAnswerIds = selectedIndexes))

        questionContentView.showExplanation(question, correct, codeOutput, selectedIndexes)
        loadingProgress.visibility = View.GONE
    }

    private fun setUpViews() {
        loadingProgress = findViewById(R.id.loadingProgress)
        bottomSheet = findViewById(R.id.bottomSheet)
        outputArea = findViewById(R.id.outputArea)
        questionContentView = findViewById(R.id.questionContentView)
        // Lets the content view call back onShowCode with code output.
        questionContentView.eventsListenerAdapter = this
        // Starts with the output sheet hidden, once bottomSheet has been bound.
        isShowRunCodeVisible = false
    }

    private fun reportQuestion() {
        val permission = ReportQuestionPermission()
        if (permission.havePermission(this)) {
            QuestionReporter().report(this)
        } else {
            // The report is then sent from onRequestPermissionsResult if the user grants access.
            permission.askPermission(this)
        }
    }

}
