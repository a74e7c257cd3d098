/*
 * Shows the explanation row by decoding its String payload from HTML and then applying font
 * settings.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.customViews.TextViewFont
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.lorvimex.ocajavatest.R

class QuestionExplanationViewHolder(itemView: View): ListItemQuestionBaseViewHolder(itemView) {

    private var explanationText = itemView.findViewById<TextViewFont>(R.id.explanationText)

    override fun show(data: Any) {
        // A payload that is not a String renders as empty text instead of failing.
        val explanation = if (data is String) data else ""
        explanationText.setText(HtmlUtils(explanationText.context).decodeHtml(explanation, false), TextView.BufferType.SPANNABLE)
        explanationText.applyFontSettings()
    }

}
