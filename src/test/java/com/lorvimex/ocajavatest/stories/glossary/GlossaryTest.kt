/*
 * Checks the glossary opened from the fourth menu button: the shipped terms load, the spinner
 * hides, and the search box narrows the list and restores it. A second test builds a Glossary
 * directly to show that search looks only at terms.
 */
package com.lorvimex.ocajavatest.stories.glossary

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.R
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.Glossary
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.GlossaryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlossaryTest {

    @Test
    fun glossaryFromTheMenuListsTheShippedTermsAndFiltersThemByTerm() {
        val menu = AppTestSupport.startLauncher()
        menu.findViewById<View>(R.id.fourthMenuButton).performClick()
        val glossary = Robolectric.buildActivity(GlossaryActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val list = glossary.findViewById<RecyclerView>(R.id.glossaryList)
        // The list is filled after loading finishes, so the test waits for it before counting.
        AppTestSupport.waitUntil { list.adapter!!.itemCount > 0 }
        val all = list.adapter!!.itemCount
        // The shipped glossary has ten entries.
        assertEquals(10, all)
        assertEquals(View.GONE, glossary.findViewById<View>(R.id.loadingProgress).visibility)

        val search = glossary.findViewById<EditText>(R.id.searchTerm)
        // Mixed case still matches "Class", so the search ignores case.
        search.setText("cLA")
        AppTestSupport.settle(50)
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(AppTestSupport.visibleTexts(list).contains("Class"))

        // Clearing the search brings back the full list counted before.
        search.setText("")
        AppTestSupport.settle(50)
        assertEquals(all, list.adapter!!.itemCount)
    }

    @Test
    fun searchMatchesInsideTermsOnlyNotExplanations() {
        val glossary = Glossary()
        glossary.glossaryEntries = listOf("Interface" to "A type with abstract methods.", "Class" to "A blueprint for objects.")
                .map { (term, explanation) -> GlossaryEntry().apply { this.term = term; this.explanation = explanation } }
        // "FACE" matches inside "Interface" regardless of case, while "blueprint" appears only in
        // an explanation and matches nothing.
        assertEquals(listOf("Interface"), glossary.getGlossary("FACE").map { it.term })
        assertEquals(emptyList<GlossaryEntry>(), glossary.getGlossary("blueprint"))
    }
}
