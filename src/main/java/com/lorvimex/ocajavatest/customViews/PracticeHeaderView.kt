/*
 * Header for a practice session that shows the current question number, the total count, and the
 * correct and wrong answer tallies. Each contract property keeps its value in a private backing
 * field and, when set, writes the decimal text to the matching view, so reads never parse the
 * views. The views are looked up once in inflate, which runs from init, so the setters work only
 * after construction.
 */
package com.lorvimex.ocajavatest.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeHeaderViewContract

class PracticeHeaderView constructor(context: Context?, attrs: AttributeSet?) : FrameLayout(context, attrs),
    PracticeHeaderViewContract {

    private lateinit var currentQuestionTextView: TextView
    private lateinit var totalQuestionsCountTextView: TextView
    private lateinit var correctAnswersCount: TextView
    private lateinit var wrongAnswersCount: TextView

    /**
     * Reads return this field, not the displayed text. It starts at 0, while the view shows
     * whatever the layout defines until the first set.
     */
    private var currentQuestionNumberValue: Int = 0
    override var currentQuestionNumber: Int
        get() = currentQuestionNumberValue
        set(value) {
            currentQuestionNumberValue = value
            currentQuestionTextView.setText(value.toString())
        }

    private var totalQuestionsCountValue: Int = 0
    override var totalQuestionsCount: Int
        get() = totalQuestionsCountValue
        set(value) {
            totalQuestionsCountValue = value
            totalQuestionsCountTextView.text = value.toString()
        }

    private var correctQuestionsCountValue: Int = 0
    override var correctQuestionsCount: Int
        get() = correctQuestionsCountValue
        set(value) {
            correctQuestionsCountValue = value
            correctAnswersCount.setText(value.toString())
        }

    private var wrongQuestionsCountValue: Int = 0
    override var wrongQuestionsCount: Int
        get() = wrongQuestionsCountValue
        set(value) {
            wrongQuestionsCountValue = value
            wrongAnswersCount.setText(value.toString())
        }

    init {
        inflate()
    }

    private fun inflate() {
        // With attachToRoot true, the layout is added under this FrameLayout and this view is
        // returned, so findViewById searches the new children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_practice_header, this, true)

        currentQuestionTextView = inflate.findViewById(R.id.currentQuestionTextView)
        totalQuestionsCountTextView = inflate.findViewById(R.id.totalQuestionsCount)
        correctAnswersCount = inflate.findViewById(R.id.correctAnswersCount)
        wrongAnswersCount = inflate.findViewById(R.id.wrongAnswersCount)
    }
}
