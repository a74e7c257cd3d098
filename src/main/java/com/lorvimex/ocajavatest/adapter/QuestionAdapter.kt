/*
 * Feeds a RecyclerView with question rows of mixed kinds and tracks which answers are selected.
 * Each item's Type ordinal serves as its view type, and onCreateViewHolder maps it back to a
 * layout and holder. Answer holders call back into this adapter through AnswerListItemEvents,
 * which changes the AnswerQuestionListModel objects in questionItems directly. In single-choice
 * mode, selecting one answer clears the others. selectedIds reads the current choice back out, and
 * code holders get eventsListener to report onShowCode.
 */
package com.lorvimex.ocajavatest.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.adapter.viewHolders.AnswerListItemEvents
import com.lorvimex.ocajavatest.adapter.viewHolders.ListItemQuestionBaseViewHolder
import com.lorvimex.ocajavatest.adapter.viewHolders.QuestionCodeViewHolder
import com.lorvimex.ocajavatest.adapter.viewHolders.QuestionExplanationViewHolder
import com.lorvimex.ocajavatest.adapter.viewHolders.QuestionMultiAnswerViewHolder
import com.lorvimex.ocajavatest.adapter.viewHolders.QuestionSingleAnswerViewHolder
import com.lorvimex.ocajavatest.adapter.viewHolders.QuestionTextViewHolder

class QuestionAdapter(private var questionItems: MutableList<QuestionListItem>,
                      private var isSingleChoice: Boolean = false,
                      private val eventsListener: Events
): RecyclerView.Adapter<ListItemQuestionBaseViewHolder>(), AnswerListItemEvents {
    /**
     * Recomputed on every read from the current list. Non-answer rows are skipped, and ids come
     * out in list order.
     */
    val selectedIds: List<Int>
        get() {
            return questionItems.asSequence()
                    .mapNotNull { it.data as? AnswerQuestionListModel }
                    .filter { it.isSelected }
                    .map { it.answerId }
                    .toList()
        }

    interface Events{
        fun onShowCode(codeOutput: String)
    }

    /**
     * Keeps the given list reference without copying it, and notifyDataSetChanged rebinds every
     * row.
     */
    fun updateContent(newContent: MutableList<QuestionListItem>, isSingleChoice: Boolean = false){
        questionItems = newContent
        this.isSingleChoice = isSingleChoice

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemQuestionBaseViewHolder {
        // Inverts getItemViewType, which returns the Type ordinal.
        val type = QuestionListItem.Type.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)

        // CodeWrap and CodeNonWrap share one holder class and differ only in the inflated layout.
        return when(type){
            QuestionListItem.Type.Explanation -> {
                val view = inflater.inflate(R.layout.list_item_question_explanation, parent, false)
                QuestionExplanationViewHolder(view)
            }
            QuestionListItem.Type.Text -> {
                val view = inflater.inflate(R.layout.list_item_question_text, parent, false)
                QuestionTextViewHolder(view)
            }
            QuestionListItem.Type.CodeWrap -> {
                val view = inflater.inflate(R.layout.list_item_question_code_wrap, parent, false)
                QuestionCodeViewHolder(eventsListener, view)
            }
            QuestionListItem.Type.CodeNonWrap -> {
                val view = inflater.inflate(R.layout.list_item_question_code_not_wrap, parent, false)
                QuestionCodeViewHolder(eventsListener, view)
            }
            QuestionListItem.Type.SingleAnswer -> {
                val view = inflater.inflate(R.layout.list_item_question_single_answer, parent, false)
                QuestionSingleAnswerViewHolder(view, this)
            }
            QuestionListItem.Type.MultiAnswer -> {
                val view = inflater.inflate(R.layout.list_item_question_multi_answer, parent, false)
                QuestionMultiAnswerViewHolder(view, this)
            }
        }
    }

    override fun onBindViewHolder(holder: ListItemQuestionBaseViewHolder, position: Int) {
        holder.show(questionItems[position].data)
    }

    override fun getItemCount(): Int = questionItems.size

    override fun onItemSelected(adapterPosition: Int) {
        // A negative position such as -1 is ignored.
        if(adapterPosition < 0) return
        // The cast assumes this row holds an AnswerQuestionListModel.
        val data = questionItems[adapterPosition].data as AnswerQuestionListModel
        val isSelected = data.isSelected
        data.isSelected = true

        // In multi-choice mode only the flag changes, and no row is redrawn.
        if(isSingleChoice) {
            // Redraws only if the row was not already selected, so tapping the chosen answer again
            // triggers no rebind.
            if(isSelected.not()) notifyItemChanged(adapterPosition)
            unSelectOtherResponses(data.answerId)
        }
    }

    override fun onItemUnselected(adapterPosition: Int) {
        // In single-choice mode an answer is never cleared here; it is cleared only when another
        // answer is chosen, through unSelectOtherResponses.
        if(isSingleChoice) return
        if(adapterPosition < 0) return

        val data = questionItems[adapterPosition].data as AnswerQuestionListModel
        data.isSelected = false
    }

    override fun getItemViewType(position: Int): Int {
        val questionData = questionItems[position]
        return questionData.type.ordinal
    }

    /**
     * Derived from the row's text: String data hashes itself, answer rows hash their text, and
     * anything else gets -1.
     */
    override fun getItemId(position: Int): Long {
        val data = questionItems[position].data
        val title = data as? String
        val answerData = data as? AnswerQuestionListModel

        return when {
            title != null -> title.hashCode().toLong()
            answerData != null -> answerData.text.hashCode().toLong()
            else -> -1
        }
    }

    /**
     * Walks all rows, skipping non-answer rows and the clicked answer, and redraws only rows that
     * were selected. For example, with answers 1, 2 and 3 where 2 was chosen, clicking 3 clears
     * and redraws only the row of answer 2.
     */
    private fun unSelectOtherResponses(clickedAnswerId: Int) {
        questionItems.forEachIndexed { index, item ->
            val itemData = item.data as? AnswerQuestionListModel

            if(itemData == null || itemData.answerId == clickedAnswerId) return@forEachIndexed

            if(itemData.isSelected){
                itemData.isSelected = false

                notifyItemChanged(index)
            }
        }
    }
}
