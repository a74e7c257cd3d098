/*
 * Binds an exam row: it only shows the section name, and on a click it reports the row's adapter
 * position to the SectionEvents it was built with.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.R

class ExamSectionViewHolder(itemView: View, private val mEvents: SectionEvents) : RecyclerView.ViewHolder(itemView) {

    private val mExamName : TextView

    init {
        itemView.setOnClickListener {
            mEvents.onItemClicked(adapterPosition)
        }

        mExamName = itemView.findViewById(R.id.examName)
    }

    fun show(selection: SectionSelection) {
        // Exam rows show no counts or progress, unlike chapter rows.
        mExamName.text = selection.name
    }
}
