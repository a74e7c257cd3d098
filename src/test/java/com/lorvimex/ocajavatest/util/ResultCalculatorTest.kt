/*
 * Checks that ResultCalculator truncates the percentage of right answers and derives the wrong
 * count as all minus right.
 */
package com.lorvimex.ocajavatest.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ResultCalculatorTest {

    /** Percent, then correct and wrong counts. */
    private fun calculate(all: Int, right: Int) = ResultCalculator().run { calculate(all, right); listOf(percents, correctAnswers, wrongAnswers) }

    @Test
    fun percentIsTruncatedShareOfAllQuestions() {
        // 8 of 12 is 66.7%, which is truncated to 66.
        assertEquals(listOf(66, 8, 4), calculate(12, 8))
        assertEquals(listOf(65, 13, 7), calculate(20, 13))
        assertEquals(listOf(100, 12, 0), calculate(12, 12))
        assertEquals(listOf(0, 0, 12), calculate(12, 0))
        // Zero questions give zeros instead of a division error.
        assertEquals(listOf(0, 0, 0), calculate(0, 0))
    }
}
