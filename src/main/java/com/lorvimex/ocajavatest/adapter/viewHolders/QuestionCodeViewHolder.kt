/*
 * Shows a question's code block and a run control. The control is hidden when the model has no
 * output. A click hands the listener the output stored by the most recent show call.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.customViews.TextViewFont
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.adapter.CodeQuestionListModel
import com.lorvimex.ocajavatest.adapter.QuestionAdapter

class QuestionCodeViewHolder(private val eventsListener: QuestionAdapter.Events, itemView: View): ListItemQuestionBaseViewHolder(itemView) {

    private val questionCode = itemView.findViewById<TextViewFont>(R.id.questionCode)
    private val runCode = itemView.findViewById<View>(R.id.runCode)

    /**
     * Holds the output from the latest bind, so the click listener set once in init reports the
     * current row's output even after the holder is reused.
     */
    private var outputString = ""

    init {
        runCode.setOnClickListener { eventsListener.onShowCode(outputString) }
    }

    override fun show(data: Any) {
        if (data is CodeQuestionListModel) {
            questionCode.setText(HtmlUtils(questionCode.context).decodeHtml(data.code, false), TextView.BufferType.SPANNABLE)
            questionCode.applyFontSizeSettings()
            // A model without output hides the run control entirely (GONE), so it takes no space.
            runCode.visibility = if (!data.hasOutput) View.GONE else View.VISIBLE
            outputString = data.output
        }
    }
}
