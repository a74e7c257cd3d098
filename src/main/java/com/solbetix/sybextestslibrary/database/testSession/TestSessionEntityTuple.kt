/*
 * Column subset returned by allSessionsWithoutJsonSession without the session JSON; Room fills
 * each field from the column of the same name.
 */
package com.solbetix.sybextestslibrary.database.testSession

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.PrimaryKey

class TestSessionEntityTuple {

    @PrimaryKey(autoGenerate = true)
    var TestSessionId: Int = 0

    @ColumnInfo(name = "TestTakingTime")
    var takingTimeMilliseconds: Long = -1

    @ColumnInfo(name = "Percents")
    var percentsResult: Int = -1
}
