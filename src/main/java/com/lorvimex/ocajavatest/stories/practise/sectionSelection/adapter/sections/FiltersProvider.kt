/*
 * Builds the entries for the Filters tab from stored progress, the bundled question file and the
 * bookmarks, then hands them to eventsListener before getSections returns. The list always holds
 * Not Answered and Wrong Answered entries. Their counts come from the computed not-answered ids
 * and from the size of the attempted-id set. A Bookmarked entry is added only when at least one
 * bookmark exists.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections

import android.content.Context
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.BookmarkedPracticeQuestionsDatabase
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeQuestionBookmarker
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider.SectionsProvider

class FiltersProvider(private val context: Context) : SectionsProvider {
    override var eventsListener: SectionsProvider.Events? = null

    override fun getSections() {
        val progressDatabase = UserProgressDatabasePreference(context)
        val attemptedQuestions: Set<String> = progressDatabase.getAttemptedIdsDb()
        val correctAnswers: Set<String> = progressDatabase.getCorrectIdsDb()
        val filterQuestions = FilterQuestions(JsonQuestions(context).questionFile.getAllQuestions())
        val notAnsweredIds = filterQuestions.notAnsweredIds(correctAnswers, attemptedQuestions)
        val list = mutableListOf(
                SectionSelection(SectionSelection.SectionType.NotAnswered, "Not Answered Questions", notAnsweredIds.size, ""),
                SectionSelection(SectionSelection.SectionType.WrongAnswer, "Wrong Answered Questions", attemptedQuestions.size, "")
        )
        val bookmarker = PracticeQuestionBookmarker(BookmarkedPracticeQuestionsDatabase(context))
        val markedQuestionsCount = bookmarker.markingsCount
        // With zero bookmarks the list stays at two entries, so no empty Bookmarked section is
        // offered.
        if (markedQuestionsCount > 0) {
            list.add(SectionSelection(SectionSelection.SectionType.Bookmarked, "Bookmarked questions", markedQuestionsCount, ""))
        }

        // If no listener is registered, the list is dropped; SectionPresenter registers itself as
        // the listener in its init block.
        eventsListener?.onSectionsAvailable(list)
    }
}
