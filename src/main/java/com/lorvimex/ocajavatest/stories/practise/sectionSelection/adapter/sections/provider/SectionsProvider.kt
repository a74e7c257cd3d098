/*
 * Asynchronous section source: getSections starts loading and the results arrive through the
 * Events listener.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider

import com.solbetix.sybextestslibrary.ui.SectionSelection

interface SectionsProvider {

    var eventsListener: Events?

    fun getSections()

    interface Events {
        fun onSectionsAvailable(sections: List<SectionSelection>)
    }
}
