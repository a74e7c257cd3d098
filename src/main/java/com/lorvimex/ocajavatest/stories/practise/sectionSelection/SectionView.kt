/*
 * Lets a presenter toggle a loading indicator and hand over the sections to display.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection

import com.solbetix.sybextestslibrary.ui.SectionSelection

interface SectionView {

    var isLoadingProgressVisible: Boolean

    fun show(sectionViews: List<SectionSelection>)
}
