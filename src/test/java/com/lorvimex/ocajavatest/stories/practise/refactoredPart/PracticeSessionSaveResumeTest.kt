/*
 * Saves practice sessions through PracticeSessionSaverDatabase and reads them back through the
 * loader and the section list. It checks that one row is kept per section type and id, and that
 * the last save for a section wins. offMain runs each Room call on a worker thread and waits for
 * it, and rows and load wrap the DAO and loader with it. The database singleton is reset before
 * and after the test.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import com.lorvimex.ocajavatest.AppTestSupport
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter.SectionsViewModel
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.database.PracticeSessionsEntity
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.SectionSelection.SectionType
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PracticeSessionSaveResumeTest {

    private val context = RuntimeEnvironment.getApplication()
    private val file = JsonQuestions(context).questionFile

    @Before
    @After
    fun freshDatabase() = ApplicationDatabase.destroyInstance()

    /** Room answers off the main thread only. */
    private fun <T> offMain(block: () -> T): T {
        // The worker's value is carried out through this variable, and join() makes it visible. !!
        // throws if the block produced null.
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }

    private fun rows(): List<PracticeSessionsEntity> = offMain { ApplicationDatabase.getInstance(context).practiceSessionsEntityDao().allSessions() }

    private fun load(type: SectionType, id: String): PracticeSession =
            offMain { PracticeSessionDatabaseLoader(SectionSelection(type, id = id), context).loadInBackground()!! }

    /**
     * Builds a session from the file's questions for the given ids in the given order. It also
     * takes the answered ids, right and wrong counts, and the index to resume at.
     */
    private fun session(type: SectionType, id: String, questionIds: List<Int>, answered: List<Int>, right: Int, wrong: Int, index: Int) =
            PracticeSession(SectionSelection(type, id = id), file.questionsForIds(questionIds), answered, right, wrong, index)

    @Test
    fun eachSectionKeepsOneSessionThatComesBackAsLeft() {
        val saver = PracticeSessionSaverDatabase(context)
        saver.saveSession(session(SectionType.Chapter, "2", listOf(9, 7, 8), listOf(9), 1, 0, 1))
        // The same chapter saved again with one more answer; the test expects it to replace the
        // earlier row, not add one.
        saver.saveSession(session(SectionType.Chapter, "2", listOf(9, 7, 8), listOf(9, 7), 1, 1, 2))
        saver.saveSession(session(SectionType.AllQuestions, "", listOf(3, 1), listOf(), 0, 0, 0))
        // Saves are asynchronous, so this polls until exactly two rows exist and chapter 2 reports
        // the later index 2.
        AppTestSupport.waitUntil { rows().size == 2 && load(SectionType.Chapter, "2").stoppedQuestionIndex == 2 }

        val resumed = load(SectionType.Chapter, "2")
        assertEquals(SectionType.Chapter, resumed.selection.type)
        assertEquals("2", resumed.selection.id)
        // The saved order 9, 7, 8 comes back unsorted.
        assertEquals(listOf(9, 7, 8), resumed.questions.map { it.id })
        assertEquals(listOf(9, 7), resumed.answeredIds)
        assertEquals(listOf(1, 1, 2), listOf(resumed.correctCount, resumed.wrongCount, resumed.stoppedQuestionIndex))

        // A section never saved loads as a NothingSelected session with no questions rather than
        // null.
        val none = load(SectionType.Chapter, "1")
        assertEquals(SectionType.NothingSelected, none.selection.type)
        assertTrue(none.questions.isEmpty())

        // The section list offers Resume only for the chapter with a saved session.
        val chapters = SectionsViewModel(file.exams, rows(), context).getSectionViews()
        // Of the saved rows, only the chapter 2 one matches a chapter, so chapter 1 gets no
        // Resume.
        assertEquals(listOf("1" to false, "2" to true), chapters.map { it.id to it.hasSavedSession })
    }
}
