/*
 * Shows one question as a scrolling list and can switch it into an explanation mode that reveals
 * the correct answers. Both show methods read the code-wrap preference, turn the question into
 * list rows through QuestionAdapterConverter, push those rows into the QuestionAdapter held by the
 * RecyclerView, and scroll back to the top. The adapter also owns the user's current selection,
 * which selectedAnswerIds and showExplanation read back. For that reason, inflate must attach the
 * adapter before any show call.
 */
package com.lorvimex.ocajavatest.customViews

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.adapter.QuestionAdapter
import com.lorvimex.ocajavatest.adapter.QuestionAdapterConverter

class QuestionContentView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), QuestionContentViewContract {

    var eventsListenerAdapter: QuestionAdapter.Events? = null
            set(value) {
                field = value
                if (value != null) {
                    QuestionAdapter(mutableListOf(), eventsListener = value).apply {
                        setHasStableIds(true)
                        questionContent.adapter = this
                    }
                }
            }
    override var eventsListener: QuestionContentViewContract.Events? = null
    private lateinit var questionContent: RecyclerView

    override var isExplanationTextVisible: Boolean = false

    init {
        inflate()
    }

    /**
     * Falls back to an empty list when no QuestionAdapter is attached.
     */
    override val selectedAnswerIds: List<Int>
        get() = (questionContent.adapter as? QuestionAdapter)?.selectedIds ?: emptyList()

    override fun showQuestion(question: Question, selectedAnswerIds: List<Int>, compilationOutput: String) {
        val shouldWrapCode = AppPreferences.shouldWrapCode(context)
        val converter = QuestionAdapterConverter(wrapCode = shouldWrapCode)
        val list = converter.convert(question, selectedAnswerIds, compilationOutput).toMutableList()

        (questionContent.adapter as? QuestionAdapter)?.apply {
            // The second argument is true for single-choice questions.
            updateContent(list, !question.isMultiChoice())
        }
        questionContent.scrollToPosition(0)


        isExplanationTextVisible = false
    }

    override fun showExplanation(question: Question, isUserAnswerCorrect: Boolean, codeOutput: String, selectedIds: List<Int>?) {
        isExplanationTextVisible = true
        val shouldWrapCode = AppPreferences.shouldWrapCode(context)
        // A null selectedIds, which is the contract default, means the adapter's current selection
        // is used instead; an empty list is a question left unanswered. That selection must be
        // read here, before updateContent replaces the rows.
        val list = QuestionAdapterConverter(showExplanation = true, markAnswers = true, wrapCode = shouldWrapCode)
                .convert(question, selectedIds ?: selectedAnswerIds, codeOutput).toMutableList()

        (questionContent.adapter as? QuestionAdapter)?.updateContent(list)
        questionContent.scrollToPosition(0)

        // Only a wrong answer notifies the listener; a correct one reports nothing.
        if (!isUserAnswerCorrect) {
            eventsListener?.onUserAnsweredWrong()
        }
    }

    fun refreshFontSettings() {
        // Asks every row to rebind without changing the data.
        questionContent.adapter?.notifyDataSetChanged()

    }

    private fun inflate() {
        // questionContent must be assigned before eventsListenerAdapter below, because its setter
        // attaches the adapter to this list.
        questionContent = LayoutInflater.from(context).inflate(R.layout.view_question_content, this, true).findViewById(R.id.questionContentList)
        questionContent.layoutManager = LinearLayoutManager(context)
        eventsListenerAdapter = object : QuestionAdapter.Events {
            override fun onShowCode(codeOutput: String) {
                // code display is not handled in this view
            }
        }
    }
}
