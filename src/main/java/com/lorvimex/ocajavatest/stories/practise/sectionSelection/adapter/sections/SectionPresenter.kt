/*
 * Connects a SectionsProvider to a SectionView and registers itself as the provider's listener
 * when constructed. It shows the loading indicator and requests sections. When they arrive, it
 * hides the indicator and passes the sections on, keeping only Exam entries when onlyExams is set.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections

import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.SectionView
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider.SectionsProvider

class SectionPresenter(private val provider: SectionsProvider,
                       private val onlyExams: Boolean,
                       private val view: SectionView) : SectionsProvider.Events {

    init {
        this.provider.eventsListener = this
    }

    fun showSections() {
        // This is set before the request because FiltersProvider calls back synchronously;
        // reversing the order would leave the indicator showing after the sections arrive.
        view.isLoadingProgressVisible = true
        provider.getSections()
    }

    override fun onSectionsAvailable(sections: List<SectionSelection>) {
        view.isLoadingProgressVisible = false
        if (onlyExams) {
            val filteredSections = sections.filter { it.type == SectionSelection.SectionType.Exam }
            view.show(filteredSections)
        } else {
            view.show(sections)
        }

    }
}
