/*
 * Queries over TestSessions: full rows, a light list without the JSON, one row's JSON, or the
 * newest row by taking time.
 */
package com.solbetix.sybextestslibrary.database.testSession

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface TestSessionEntityDao {

    /**
     * REPLACE overwrites a row with the same TestSessionId, and id 0 inserts a new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(testSession: TestSessionEntity)

    @Query("SELECT UserSession FROM TestSessions WHERE TestSessionId LIKE :sessionId")
    fun sessionJsonWith(sessionId: String): String

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM TestSessions ORDER BY TestTakingTime DESC LIMIT 1")
    fun lastSavedSession(): TestSessionEntity?

    @Query("SELECT TestSessionId, TestTakingTime, Percents  FROM  TestSessions")
    fun allSessionsWithoutJsonSession(): List<TestSessionEntityTuple>

    @Query("SELECT * FROM TestSessions")
    fun allSessions(): List<TestSessionEntity>
}
