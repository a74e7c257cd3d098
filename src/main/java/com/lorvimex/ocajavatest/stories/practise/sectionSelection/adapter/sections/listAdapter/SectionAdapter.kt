/*
 * Shows a fixed list of SectionSelection items in a RecyclerView, picking one of three row layouts
 * by section type. The view type is the type's enum ordinal, which onCreateViewHolder turns back
 * into the type to choose the layout and holder; onBindViewHolder then fills whichever holder it
 * gets with the section at that position. The adapter is itself the SectionEvents handed to every
 * holder, so a row click comes back here as a position and is forwarded to Events as the matching
 * SectionSelection.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.R

class SectionAdapter(
    private val sections: List<SectionSelection>,
    private val events: Events
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionEvents {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType comes from getItemViewType as an ordinal, so indexing values() recovers the
        // section type.
        val type = SectionSelection.SectionType.values()[viewType]

        val inflater = LayoutInflater.from(parent.context)

        return when (type) {
            SectionSelection.SectionType.Exam -> {
                val view = inflater.inflate(R.layout.list_item_section_exam, parent, false)
                ExamSectionViewHolder(view, this)
            }
            SectionSelection.SectionType.Chapter -> {
                val view = inflater.inflate(R.layout.list_item_section, parent, false)
                ChapterSectionViewHolder(view, this)
            }
            else -> {
                val view = inflater.inflate(R.layout.list_item_filter_section, parent, false)
                FilterSectionViewHolder(view, this)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExamSectionViewHolder) {
            holder.show(sections[position])
        }
        if (holder is ChapterSectionViewHolder) {
            holder.show(sections[position])
        }
        if (holder is FilterSectionViewHolder) {
            holder.show(sections[position])
        }
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onItemClicked(adapterPosition: Int) {
        // The position is looked up in the same list the rows were built from.
        events.onSectionSelected(sections[adapterPosition])
    }

    override fun getItemViewType(position: Int): Int {
        return sections[position].type.ordinal
    }

    interface Events {
        fun onSectionSelected(sectionSelection: SectionSelection)
    }
}
