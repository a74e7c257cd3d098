/*
 * Checks which question ids PracticeQuestionsFilter takes from the shipped question file for each
 * section type. Progress is fixed (correct 1 and 2, attempted 3 and 99) and bookmarks are 11 and
 * 5. Each selection is packed into an intent and read back first, so the test also covers that
 * round trip.
 */
package com.lorvimex.ocajavatest.stories.practise.filters

import com.lorvimex.ocajavatest.stories.practise.PracticeDriver
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.BookmarkedPracticeQuestionsDatabase
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeQuestionBookmarker
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.SectionSelection.SectionType
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeQuestionsFilterTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Filters the shipped file for a selection that went through the chooser's result intent. */
    private fun ids(type: SectionType, id: String = ""): List<Int> {
        // Bookmarks are stored before the filter is built, so the Bookmarked case reads them
        // through PracticeQuestionBookmarker from this store.
        BookmarkedPracticeQuestionsDatabase(context).saveBookmarks(mutableSetOf("11", "5"))
        val filter = PracticeQuestionsFilter(JsonQuestions(context).questionFile,
                PracticeDriver.progress(correct = setOf("1", "2"), attempted = setOf("3", "99")),
                PracticeQuestionBookmarker(BookmarkedPracticeQuestionsDatabase(context)))
        return filter.filterQuestions(SectionSelection.fromIntent(SectionSelection(type, "name", 6, id).packIntent())).map { it.id }
    }

    @Test
    fun eachSelectionTypeTakesItsQuestions() {
        assertEquals((1..12).toList(), ids(SectionType.AllQuestions))
        assertEquals((1..12).toList(), ids(SectionType.Exam, "1"))
        // Chapter 2 maps to questions 7 to 12 of the shipped file.
        assertEquals((7..12).toList(), ids(SectionType.Chapter, "2"))
        // Stored ids that the file lacks are dropped.
        assertEquals(listOf(3), ids(SectionType.WrongAnswer))
        // Not answered removes both correct and attempted ids: taking 1, 2 and 3 from 1 to 12
        // leaves 4 to 12.
        assertEquals((4..12).toList(), ids(SectionType.NotAnswered))
        // Only membership of the bookmarked ids is checked, not their order.
        assertEquals(setOf(5, 11), ids(SectionType.Bookmarked).toSet())
        assertEquals(emptyList<Int>(), ids(SectionType.NothingSelected))
    }
}
