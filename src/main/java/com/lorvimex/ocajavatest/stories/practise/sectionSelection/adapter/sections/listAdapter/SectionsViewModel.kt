/*
 * Builds the flat list of SectionSelection rows for the adapter from the given exams and the
 * practice sessions already stored. Each exam is followed by its chapters, and the exam itself
 * only gets a row when there is more than one exam. Every row carries progress from
 * ProgressSectionExamCalculator and a flag that says whether a stored session matches its type and
 * id.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter

import android.content.Context
import com.solbetix.sybextestslibrary.database.PracticeSessionsEntity
import com.solbetix.sybextestslibrary.globalModels.Chapter
import com.solbetix.sybextestslibrary.globalModels.Exam
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.lorvimex.ocajavatest.stories.dashboard.profile.ProgressSectionExamCalculator

class SectionsViewModel(
    private val exams: List<Exam>,
    private val allSessions: List<PracticeSessionsEntity>,
    context: Context
) {

    private val progressCalculator = ProgressSectionExamCalculator(UserProgressDatabasePreference(context))

    fun getSectionViews() : List<SectionSelection> {

        val list = mutableListOf<SectionSelection>()
        // With one exam its header row is left out and the list holds only its chapters; with
        // exams A and B the order is A, A's chapters, B, B's chapters.
        val showExams = exams.size > 1
        exams.forEach {exam ->
            if(showExams) {
                list.add(convertExam(exam))
            }
            list.addAll(convertChaptersExam(exam.id))
        }

        return list
    }

    private fun convertExam(exam: Exam): SectionSelection {
        val progress = progressCalculator.calculateForExam(exam)
        val hasSession = hasSessionFor(SectionSelection.SectionType.Exam, exam.id)
        // An exam row takes 0 as its question count.
        return SectionSelection(SectionSelection.SectionType.Exam, exam.name, 0, exam.id.toString(), hasSession, progress = progress)
    }

    private fun convertChaptersExam(examId: Int) : List<SectionSelection> {
        // Chapters are copied from the exam found by id, or taken as an empty list if none
        // matches; only chapters with more than 4 questions are kept, so a chapter of 4 or fewer
        // never gets a row.
        val chapters = (examWithId(examId)?.let { ArrayList<Chapter>(it.chapters) } ?: ArrayList<Chapter>()).sortedBy {
            it.id
        }.filter { it.questionsCnt > 4 }

        return chapters.map {chapter ->
            val progress = progressCalculator.calculateChapter(chapter)
            val hasSession = hasSessionFor(SectionSelection.SectionType.Chapter, chapter.id)
            SectionSelection(SectionSelection.SectionType.Chapter, chapter.name, chapter.questionsCnt, chapter.id.toString(), hasSession, progress = progress)
        }.sortedBy {
            it.id.toInt()
        }
    }

    private fun examWithId(examId: Int): Exam? {
        return exams.find {
            it.id == examId
        }
    }

    private fun hasSessionFor(sectionType: SectionSelection.SectionType, idSection: Int): Boolean {
        // A session matches only when its section id, stored as a string, equals this id's text
        // and its selection type equals the enum constant's name, so an exam and a chapter that
        // share id 3 are told apart.
        return allSessions.any {s ->
            s.idSection == idSection.toString() && s.selectionType == sectionType.name
        }
    }
}
