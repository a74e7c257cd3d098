/*
 * Binds one answer of a single-choice question to a radio button. The whole row takes the tap and
 * reports onItemSelected with the adapter position. This holder never calls onItemUnselected, so
 * the checked state shown comes only from the model on each bind.
 */
package com.lorvimex.ocajavatest.adapter.viewHolders

import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatRadioButton
import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.utils.FontHelper
import com.solbetix.sybextestslibrary.utils.HtmlUtils
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.adapter.AnswerQuestionListModel

class QuestionSingleAnswerViewHolder(itemView: View, private val eventsListener: AnswerListItemEvents): ListItemQuestionBaseViewHolder(itemView) {



    private val radioButton = itemView.findViewById<AppCompatRadioButton>(R.id.radioButton)

    init {
        // The radio button itself ignores focus and clicks so taps land on itemView and go through
        // the one row listener below.
        radioButton.isFocusable = false
        radioButton.isClickable = false
        itemView.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects the row's current position even
            // after the holder has been reused.
            eventsListener.onItemSelected(adapterPosition)
        }
    }

    override fun show(data: Any) {
        if (data is AnswerQuestionListModel) {

            FontHelper(itemView.context, radioButton).applyCurrentFontSettings()

            radioButton.isChecked = data.isSelected

            // Same colour rule as multi-answer rows: fixed colours when marked, the theme text
            // colour when not.
            val answerColor = when (data.type) {
                AnswerQuestionListModel.Type.Correct -> ContextCompat.getColor(radioButton.context, R.color.correctAnsweredNumberColor)
                AnswerQuestionListModel.Type.Wrong -> ContextCompat.getColor(radioButton.context, R.color.wrongAnsweredNumberColor)
                AnswerQuestionListModel.Type.NotAnswered -> StyleManager.colorFromAttribute(radioButton.context, R.attr.mainTextColour)
            }

            radioButton.setText(HtmlUtils(radioButton.context).decodeHtml(data.text, true), TextView.BufferType.SPANNABLE)

            var fontText = radioButton.text

            radioButton.setTextColor(answerColor)
            // Setting the plain string drops any spans from the decoded HTML, leaving only the
            // single colour set above.
            radioButton.setText(fontText.toString())

        }
    }

}
