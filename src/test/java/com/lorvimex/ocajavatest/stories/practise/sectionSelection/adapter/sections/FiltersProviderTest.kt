package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections

import com.lorvimex.ocajavatest.stories.practise.refactoredPart.BookmarkedPracticeQuestionsDatabase
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider.SectionsProvider
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.SectionSelection.SectionType
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FiltersProviderTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun rows(): List<Triple<SectionType, String, Int>> {
        val rows = mutableListOf<Triple<SectionType, String, Int>>()
        val provider = FiltersProvider(context)
        provider.eventsListener = object : SectionsProvider.Events {
            override fun onSectionsAvailable(sections: List<SectionSelection>) {
                rows.addAll(sections.map { Triple(it.type, it.name, it.questionsCount) })
            }
        }
        provider.getSections()
        return rows
    }

    @Test
    fun countsFollowTheStoredProgressAndBookmarks() {
        assertEquals(listOf(Triple(SectionType.NotAnswered, "Not Answered Questions", 12),
                Triple(SectionType.WrongAnswer, "Wrong Answered Questions", 0)), rows())

        UserProgressDatabasePreference(context).saveCorrectIds(setOf("1", "2"))
        UserProgressDatabasePreference(context).saveWrongIds(setOf("3"))
        BookmarkedPracticeQuestionsDatabase(context).saveBookmarks(mutableSetOf("5", "7"))
        assertEquals(listOf(Triple(SectionType.NotAnswered, "Not Answered Questions", 9),
                Triple(SectionType.WrongAnswer, "Wrong Answered Questions", 1),
                Triple(SectionType.Bookmarked, "Bookmarked questions", 2)), rows())
    }
}
