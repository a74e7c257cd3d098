/*
 * Shows a session's progress as total and per-question time texts plus a question counter backed
 * by a progress bar. Callers push values through the four string properties, whose setters write
 * straight into the inflated child views. The init block therefore has to inflate before any
 * assignment. The two question-count setters also parse their string as an integer to drive the
 * bar.
 */
package com.solbetix.sybextestslibrary.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.solbetix.sybextestslibrary.R

class SessionProgressView(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The empty defaults never reach the views, because a property initializer bypasses its
     * setter.
     */
    var totalTime: String = ""
        set(value) {
            field=value
            totalTimeTextView.text=field
        }
    var questionTime: String = ""
        set(value) {
            field=value
            questionTimeTextView.text=field
        }
    var totalQuestionsNumber: String = ""
        set(value) {
            field=value
            totalQuestionsTextView.text=value
            // toInt throws NumberFormatException for non-numeric text such as an empty string;
            // "20" gives a max of 20.
            progressQuestions.max = value.toInt()
        }
    var currentQuestionNumber: String = ""
        set(value) {
            field=value
            mQuestionNumber.text= value
            // With max 20, setting "5" fills a quarter of the bar.
            progressQuestions.progress = value.toInt()
        }


    private lateinit var progressQuestions: ProgressBar
    private lateinit var mQuestionNumber: TextView
    private lateinit var totalQuestionsTextView: TextView
    private lateinit var totalTimeTextView: TextView
    private lateinit var questionTimeTextView: TextView

    /**
     * Runs after the property initializers above, so the lateinit views are set before any caller
     * can use a setter.
     */
    init {
        inflate()
    }

    private fun inflate() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_session_progress, this, true)
        progressQuestions = view.findViewById(R.id.progressQuestions)
        mQuestionNumber = view.findViewById(R.id.question_nr)
        totalQuestionsTextView = view.findViewById(R.id.total_questions_count)
        totalTimeTextView=view.findViewById(R.id.total_time)
        questionTimeTextView=view.findViewById(R.id.question_time)



    }

}
