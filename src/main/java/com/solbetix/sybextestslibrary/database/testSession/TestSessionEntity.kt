/*
 * Room row for one test session: its JSON, the time taken and the percent score, with -1 meaning
 * unset.
 */
package com.solbetix.sybextestslibrary.database.testSession

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "TestSessions")
class TestSessionEntity(

        @ColumnInfo(name = "UserSession")
        var sessionJson: String = "",

        @ColumnInfo(name = "TestTakingTime")
        var takingTimeMilliseconds: Long = -1,

        @ColumnInfo(name = "Percents")
        var percentsResult: Int = -1) {

    @PrimaryKey(autoGenerate = true)
    var TestSessionId: Int = 0

    /**
     * Defaults to true so new rows need no conversion; only migrated rows start at 0.
     */
    @ColumnInfo(name = "HasAnswerIds")
    var hasAnswerIds: Boolean = true
}
