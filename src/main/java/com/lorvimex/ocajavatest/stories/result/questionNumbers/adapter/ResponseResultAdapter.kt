/*
 * Shows one numbered item per ResponseQuestionViewModel in a RecyclerView and moves a selection
 * among them. Each holder reports taps back to this adapter. The adapter clears the first selected
 * model, selects the tapped one, passes that question's id and chosen answers to eventsListener,
 * and redraws the affected rows. Selection lives in the shared model list, so onBindViewHolder
 * redraws it correctly after recycling.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.ResponseQuestionViewModel

class ResponseResultAdapter(private val responseList: List<ResponseQuestionViewModel>, private val eventsListener: ResponseResultAdapterEvents) : RecyclerView.Adapter<ResponseResultViewHolder>(), ResponseResultViewHolder.ResponseResultViewHolderEvents {

    interface ResponseResultAdapterEvents {
        fun onResponseSelected(questionId: Int, selectedAnswerIds: List<Int>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseResultViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_question_number, parent, false)
        // Passing the adapter itself as the holder's listener routes every item tap to
        // onQuestionSelected.
        return ResponseResultViewHolder(itemView, this)
    }

    override fun onBindViewHolder(holder: ResponseResultViewHolder, position: Int) {
        val q = responseList[position]
        holder.show(q)
    }

    override fun getItemCount() = responseList.size

    override fun onQuestionSelected(questionNumber: Int) {
        // A holder being removed reports -1; such clicks are ignored.
        if (questionNumber == RecyclerView.NO_POSITION) return
        // Here we deselect the previously selected question
        val indexSelectedQuestion = responseList.indexOfFirst { it.isSelected }
        if (indexSelectedQuestion > -1)
            responseList[indexSelectedQuestion].isSelected = false

        // If the tapped row was already selected, it was cleared above and is set again here. It
        // stays selected and is notified twice.
        val model = responseList[questionNumber]
        model.isSelected = true
        // The listener is told before the rows are redrawn and receives the model's
        // selectedAnswerIds list as stored.
        eventsListener.onResponseSelected(model.questionId, model.selectedAnswerIds)
        // Both the old and the new row must be notified, or the old row would keep showing its
        // selected indicator.
        if (indexSelectedQuestion > -1)
            notifyItemChanged(indexSelectedQuestion)
        notifyItemChanged(questionNumber)
    }
}
