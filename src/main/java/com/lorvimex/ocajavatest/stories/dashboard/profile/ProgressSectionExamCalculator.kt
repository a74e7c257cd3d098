/*
 * Turns stored user progress into per-section statistics and a practice level. At construction it
 * copies the correct and attempted question ids from UserProgressDatabase. Every calculate method
 * then runs the same counting over a question list, for a whole exam, one chapter, or each chapter
 * of a file. Because the ids are read only once, a calculator reflects the database as it was when
 * the calculator was created.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile

import com.solbetix.sybextestslibrary.globalModels.Chapter
import com.solbetix.sybextestslibrary.globalModels.Exam
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile
import com.solbetix.sybextestslibrary.ui.ProgressSectionExam
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabase

class ProgressSectionExamCalculator(private val database: UserProgressDatabase) {

    private var correctQuestionsId: List<String> = ArrayList()
    private var attemptedQuestionsIds: List<String> = ArrayList()

    init {
        updateProgress()
    }

    /**
     * Returns one result per chapter, ordered by the declaration order of Level rather than by
     * chapter.
     */
    fun calculateQuestionFile(questionsFile: QuestionsFile): List<ProgressSectionExam> {
        return questionsFile.getAllChapters()
                .map { calculateProgress(it.examQuestions, it.name) }
                .sortedBy { it.level.ordinal }
    }

    fun calculateForExam(exam: Exam): ProgressSectionExam {
        return calculateProgress(exam.getAllQuestions(), exam.name)
    }

    fun calculateChapter(chapter: Chapter): ProgressSectionExam {
        return calculateProgress(chapter.examQuestions, chapter.name)
    }

    private fun updateProgress() {
        correctQuestionsId = ArrayList(database.getCorrectIdsDb())
        attemptedQuestionsIds = ArrayList(database.getAttemptedIdsDb())
    }

    private fun calculateProgress(allQuestions: List<Question>, sectionName: String): ProgressSectionExam {
        var correct = 0
        var attempted = 0
        for (question in allQuestions) {
            // Correct is checked first, so an id in both lists counts once, as correct, and
            // attempted means attempted but not correct.
            if (correctQuestionsId.contains(question.id.toString())) {
                correct++
            } else if (attemptedQuestionsIds.contains(question.id.toString())) {
                attempted++
            }
        }
        val totalQuestionCount = allQuestions.size
        val unanswered = totalQuestionCount - correct - attempted

        var correctPercent = 0f
        var wrongPercent = 0f

        // An empty list leaves both percents at 0, which avoids division by zero and gives
        // NoPractice.
        if (totalQuestionCount > 0) {
            correctPercent = correct.toFloat() / totalQuestionCount.toFloat() * 100f
            wrongPercent = attempted.toFloat() / totalQuestionCount.toFloat() * 100f
        }

        return ProgressSectionExam(
                convertPercents2Level(correctPercent, wrongPercent),
                sectionName,
                totalQuestionCount,
                correct,
                attempted,
                unanswered
        )
    }

    /**
     * For example, 20 questions with 6 correct and 4 wrong give 30% and 20%, which is
     * MediumPractice. Below 1% correct, a wrong share larger than the correct share gives
     * LowPractice, while 0% correct and 0% wrong stays NoPractice.
     */
    private fun convertPercents2Level(correctAnswerPercents: Float, wrongPercents: Float): ProgressSectionExam.Level {
        return when {
            correctAnswerPercents < 1 -> if (wrongPercents > correctAnswerPercents) {
                ProgressSectionExam.Level.LowPractice
            } else {
                ProgressSectionExam.Level.NoPractice
            }
            correctAnswerPercents < 25 -> ProgressSectionExam.Level.LowPractice
            correctAnswerPercents < 50 -> ProgressSectionExam.Level.MediumPractice
            correctAnswerPercents < 75 -> ProgressSectionExam.Level.GoodPractice
            correctAnswerPercents < 100f -> ProgressSectionExam.Level.ExcellentPractice
            correctAnswerPercents >= 100f -> ProgressSectionExam.Level.Completed
            else -> ProgressSectionExam.Level.NoPractice
        }
    }
}
