/*
 * Turns a section selection into the list of practice questions to show. filterQuestions picks a
 * case by the selection type. Exam and chapter selections pass their id, parsed as an Int, to the
 * questions file. The wrong-answer, not-answered and bookmarked cases take stored string ids from
 * the progress database or the bookmarker and look them up in the full question list.
 */
package com.lorvimex.ocajavatest.stories.practise.filters

import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.SectionSelection.SectionType.*
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabase
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeQuestionBookmarker
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.FilterQuestions

class PracticeQuestionsFilter(private val questionsFile: QuestionsFile,
                              private val database: UserProgressDatabase,
                              private val bookmarker: PracticeQuestionBookmarker?) {

    /**
     * Returns the questions whose ids appear in the attempted-ids store, in the store's order. Ids
     * with no matching question are dropped, so stale entries never yield nulls.
     */
    private fun wrongAnsweredQuestions(): List<Question> {
        val attemptedIdsDb = database.getAttemptedIdsDb()
        val allQuestions = questionsFile.getAllQuestions()
        return attemptedIdsDb
            .map { Pair(allQuestions.firstOrNull { q -> q.hasId(it.toInt()) }, it) }
            .filter { it.first != null }
            .map { it.first!! }
    }


    /**
     * FilterQuestions chooses the ids from the correct and attempted sets. Each id is then mapped
     * back to its question in the full list. Ids with no matching question are removed by
     * filterNotNull.
     */
    private fun notAnsweredQuestions(): List<Question> {
        val all = questionsFile.getAllQuestions()
        val notAnsweredIds = FilterQuestions(all)
            .notAnsweredIds(
                    database.getCorrectIdsDb(),
                    database.getAttemptedIdsDb())
        return notAnsweredIds.map {
            val myId = it.toInt()
            return@map all.firstOrNull { it.hasId(myId) }
        }.filterNotNull()
    }

    private fun markedQuestions(): List<Question> {
        // A null bookmarker counts as having no bookmarks, so questionsForIds receives an empty id
        // list.
        val markedQuestions = bookmarker?.markedQuestions ?: hashSetOf<String>()
        return questionsFile.questionsForIds(markedQuestions.map { it.toInt() })
    }


    fun filterQuestions(sectionSelection: SectionSelection): List<Question> {
        return when (sectionSelection.type) {
            AllQuestions -> questionsFile.getAllQuestions()
            Exam -> questionsFile.questionsExamWith(sectionSelection.id.toInt())
            Chapter -> questionsFile.questionsChapterWith(sectionSelection.id.toInt())
            WrongAnswer -> wrongAnsweredQuestions()
            NotAnswered -> notAnsweredQuestions()
            NothingSelected -> listOf<Question>()
            Bookmarked -> markedQuestions()
        }
    }
}
