/*
 * Checks the Question model on the questions JsonQuestions reads from the shipped file: splitting
 * text from code, multi-choice detection, answer checking, and how answer ids relate to correct
 * indexes.
 */
package com.solbetix.sybextestslibrary.globalModels

import com.solbetix.sybextestslibrary.utils.JsonQuestions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuestionTest {

    /**
     * Keyed by id so the tests can fetch question 1 or 3 directly; getValue throws when an id is
     * absent.
     */
    private val questions = JsonQuestions(RuntimeEnvironment.getApplication()).questionFile.getAllQuestions().associateBy { it.id }

    @Test
    fun textAndCodeSplitAtTheFirstBlankLine() {
        val withCode = questions.getValue(3)
        assertEquals("What is the output of the following program?", withCode.getText())
        assertTrue(withCode.getQuestionCode().startsWith("public class Counter {<br>"))
        val plain = questions.getValue(1)
        assertTrue(plain.getText().endsWith("(Choose all that apply)"))
        assertEquals("", plain.getQuestionCode())
        // Nine of the shipped questions carry code; every other one gives an empty string.
        assertEquals(9, questions.values.count { it.getQuestionCode().isNotEmpty() })
    }

    @Test
    fun multiChoice_correctness_andOneBasedIds() {
        assertEquals(listOf(1, 2, 11), questions.values.filter { it.isMultiChoice() }.map { it.id })
        assertTrue(Question(correctAnswersIds = listOf(2)).isMultiChoice().not())
        // One correct id is single-choice, yet an empty list counts as multi-choice.
        assertTrue(Question(correctAnswersIds = listOf()).isMultiChoice())

        val single = questions.getValue(3)
        assertTrue(single.isAnswerCorrect(UserResponse(3, selectedAnswerIds = listOf(2))))
        assertFalse(single.isAnswerCorrect(UserResponse(3, selectedAnswerIds = listOf(1))))
        // A response with no selected ids is judged wrong.
        assertFalse(single.isAnswerCorrect(UserResponse(3)))

        // Answer ids run 1..n in order; the correct indexes are the same answers counted from 0.
        questions.values.forEach { q -> assertEquals((1..q.answers.size).toList(), q.answers.map { it.id }) }
        // For question 1, indexes 0, 1 and 5 are answer ids 1, 2 and 6; index 0 is the answer
        // "_count".
        assertEquals(listOf(0, 1, 5), questions.getValue(1).getCorrectIndexes())
        assertEquals("_count", questions.getValue(1).answers[questions.getValue(1).getCorrectIndexes()[0]].textAnswer)
    }
}
