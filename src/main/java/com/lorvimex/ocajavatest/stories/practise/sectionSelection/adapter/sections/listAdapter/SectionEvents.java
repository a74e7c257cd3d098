/*
 * Callback for a click on a section list item, by adapter position.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter;

public interface SectionEvents {
    void onItemClicked(int adapterPosition);
}
