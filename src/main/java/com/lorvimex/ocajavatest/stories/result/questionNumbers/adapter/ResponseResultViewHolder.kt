/*
 * Holds the views of one question-number item and fills them from a ResponseQuestionViewModel in
 * show. Taps on the root layout are forwarded to the listener as the item's current adapter
 * position.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.ResponseQuestionViewModel

class ResponseResultViewHolder(itemView: View, private val eventsListener: ResponseResultViewHolderEvents) : RecyclerView.ViewHolder(itemView) {

    interface ResponseResultViewHolderEvents {
        fun onQuestionSelected(questionNumber: Int)
    }

    private val numberTextView = itemView.findViewById<TextView>(R.id.questionNumber)
    private val bookmarkIndicator = itemView.findViewById<View>(R.id.bookmark)
    private val rootLayout = itemView.findViewById<View>(R.id.rootLayout)
    private val selectedIndicator = itemView.findViewById<View>(R.id.selectedIndicator)

    init {
        // adapterPosition is read at tap time, not at bind time, so the index follows later moves.
        // It can be NO_POSITION, which the listener has to handle.
        rootLayout.setOnClickListener { eventsListener.onQuestionSelected(adapterPosition) }
    }

    fun show(questionNumber: ResponseQuestionViewModel) {
        numberTextView.text = questionNumber.questionNumber
        // backgroundRes holds a color resource id, which setBackgroundResource accepts as the
        // background.
        rootLayout.setBackgroundResource(questionNumber.backgroundRes)
        // GONE rather than INVISIBLE, so hidden indicators take no space in the item layout.
        bookmarkIndicator.visibility = if (questionNumber.isBookmarked) View.VISIBLE else View.GONE
        selectedIndicator.visibility = if (questionNumber.isSelected) View.VISIBLE else View.GONE
    }

}
