/*
 * Checks that ArrangerQuestions puts unanswered questions first, then wrong ones, then correct
 * ones.
 */
package com.lorvimex.ocajavatest.stories.practise

import com.solbetix.sybextestslibrary.globalModels.Question
import org.junit.Assert.assertEquals
import org.junit.Test

class ArrangerQuestionsTest {

    @Test
    fun notAnsweredComeFirstThenWrongThenCorrect() {
        // 2 is in both stored sets and counts as wrong.
        val arranger = ArrangerQuestions(PracticeDriver.progress(correct = setOf("1", "2"), attempted = setOf("2", "3")))
        val questions = (1..6).map { Question(it) }
        // This is repeated because order within a group may vary; only the group boundaries are
        // compared exactly.
        repeat(5) {
            val order = arranger.arrange(questions).map { it.id }
            assertEquals(setOf(4, 5, 6), order.subList(0, 3).toSet())
            assertEquals(setOf(2, 3), order.subList(3, 5).toSet())
            assertEquals(listOf(1), order.subList(5, 6))
        }
    }
}
