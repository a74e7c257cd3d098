/*
 * Binds a row that shows a section's name and its question count, and passes each click on to
 * SectionEvents as the row's current adapter position.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.R

class FilterSectionViewHolder(itemView: View, private val events: SectionEvents) : RecyclerView.ViewHolder(itemView) {

    private val mExamName : TextView
    private val mTotalQuestions: TextView

    init {
        itemView.setOnClickListener {
            events.onItemClicked(adapterPosition)
        }

        mExamName = itemView.findViewById(R.id.examName)
        mTotalQuestions = itemView.findViewById(R.id.totalQuestions)
    }

    internal fun show(section: SectionSelection) {
        mExamName.text = section.name
        // The count is turned into text because the text property takes a CharSequence.
        mTotalQuestions.text = section.questionsCount.toString()
    }
}
