/*
 * Checks that JsonQuestions loads the shipped question file and its compilation output: twelve
 * questions with ids 1 to 12, a single exam, chapters looked up by question id, and compile
 * results per question.
 */
package com.solbetix.sybextestslibrary.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonQuestionsTest {

    private val json = JsonQuestions(RuntimeEnvironment.getApplication())

    @Test
    fun shippedFile_loadsWithItsExamAndChapters() {
        val file = json.questionFile
        assertEquals((1..12).toList(), file.getAllQuestions().map { it.id })
        assertEquals(false, file.getHasMultipleExams())
        assertEquals(listOf("Java Basics and Classes", "Operators, Loops and Arrays"), listOf(3, 11).map { file.questionChapter(it)!!.name })
        assertNull(file.questionChapter(99))
        // questionsForIds keeps the requested order and drops ids it cannot find, such as 99.
        assertEquals(listOf(9, 2), file.questionsForIds(listOf(9, 99, 2)).map { it.id })

        val output = json.compilationOutput
        assertEquals("4", output.questionCompilation(9)!!.compileResult)
        // A question without compilation output gives null.
        assertNull(output.questionCompilation(1))
    }
}
