/*
 * Checks how LevelCalculator splits counts out of a total of 40 into levels and reports progress
 * towards the next level.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider

import org.junit.Assert.assertEquals
import org.junit.Test

class LevelCalculatorTest {

    @Test
    fun levelsComeIn25PercentBandsWithProgressInsideTheBand() {
        // With a total of 40 each level covers 10 counts: 15 is 5 into the Apprentice band, giving
        // 50, and 40 reports 100 instead of starting again at 0.
        val calculator = LevelCalculator(40)
        // correct answers to (level, progress to the next level)
        val expected = mapOf(
                0 to (Level.Novice to 0), 9 to (Level.Novice to 90),
                10 to (Level.Apprentice to 0), 15 to (Level.Apprentice to 50),
                20 to (Level.Adept to 0), 29 to (Level.Adept to 90),
                30 to (Level.Master to 0), 40 to (Level.Master to 100))
        val actual = expected.keys.associate { it to (calculator.calculateLevel(it) to calculator.getProgressNextLevel(it)) }
        assertEquals(expected, actual)
    }
}
