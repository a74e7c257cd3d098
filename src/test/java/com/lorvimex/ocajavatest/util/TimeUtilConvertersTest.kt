/*
 * Checks that convert writes seconds as mm:ss and adds a hours field of two or more digits only
 * from 3600 seconds on.
 */
package com.lorvimex.ocajavatest.util

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeUtilConvertersTest {

    @Test
    fun secondsShowAsMinutesAndSeconds_hoursOnlyWhenReached() {
        assertEquals(listOf("00:00", "00:59", "01:00", "02:05", "59:59", "01:00:00", "01:02:05", "100:00:00"),
                listOf(0L, 59, 60, 125, 3599, 3600, 3725, 360000).map { TimeUtilConverters.convert(it) })
    }
}
