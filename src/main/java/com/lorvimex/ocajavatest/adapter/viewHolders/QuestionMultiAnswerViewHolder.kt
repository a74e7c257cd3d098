/*
 * Binds one answer of a multi-choice question to a checkbox. The checked state comes from the
 * model, the text is decoded from HTML, and the colour follows the marking type. Checking or
 * unchecking reports the holder's adapter position to the events listener.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.utils.FontHelper
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.adapter.AnswerQuestionListModel

class QuestionMultiAnswerViewHolder(itemView: View, private val eventsListener: AnswerListItemEvents): ListItemQuestionBaseViewHolder(itemView) {

    private val checkbox = itemView.findViewById<AppCompatCheckBox>(R.id.checkbox)

    init {
        // This listener is attached once and stays attached, so the isChecked assignment in show
        // also reaches it whenever the bound value differs from the checkbox's current state.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
                eventsListener.onItemSelected(adapterPosition)
            else
                eventsListener.onItemUnselected(adapterPosition)
        }
    }

    override fun show(data: Any) {
        if (data is AnswerQuestionListModel) {
            checkbox.isChecked = data.isSelected

            // Correct and Wrong use fixed colour resources, while NotAnswered reads a theme
            // attribute so unmarked answers follow the current theme's text colour.
            val answerColor = when (data.type) {
                AnswerQuestionListModel.Type.Correct -> ContextCompat.getColor(checkbox.context, R.color.correctAnsweredNumberColor)
                AnswerQuestionListModel.Type.Wrong -> ContextCompat.getColor(checkbox.context, R.color.wrongAnsweredNumberColor)
                AnswerQuestionListModel.Type.NotAnswered -> StyleManager.colorFromAttribute(checkbox.context, R.attr.mainTextColour)
            }

            // Font settings are applied before the text is set.
            FontHelper(itemView.context, checkbox).applyCurrentFontSettings()
            checkbox.setText(HtmlUtils(checkbox.context).decodeHtml(data.text, true), TextView.BufferType.SPANNABLE)
            var fontText = checkbox.text


            checkbox.setTextColor(answerColor)
            // Replacing the decoded text with its plain string drops any spans from decodeHtml, so
            // only the single colour set above applies.
            checkbox.setText(fontText.toString())
        }
    }
}
