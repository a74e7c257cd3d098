/*
 * Shows the question text row by decoding its String payload from HTML and then applying font
 * settings.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.customViews.TextViewFont
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.lorvimex.ocajavatest.R

class QuestionTextViewHolder(itemView: View): ListItemQuestionBaseViewHolder(itemView) {
    private val questionText = itemView.findViewById<TextViewFont>(R.id.questionText)

    override fun show(data: Any) {
        // A payload that is not a String renders as empty text instead of failing.
        val questionString = if (data is String) data else ""
        questionText.setText(HtmlUtils(questionText.context).decodeHtml(questionString, false), TextView.BufferType.SPANNABLE)
        questionText.applyFontSettings()
    }

}
