/*
 * Room access for the saved in-progress test: insert one, read one back, or clear them all.
 */
package com.solbetix.sybextestslibrary.database.activeSession

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

@Dao
interface ActiveSessionEntityDao {

    @Insert
    fun saveSession(session: ActiveSessionEntity)

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM ActiveTestSession LIMIT 1")
    fun savedSession(): ActiveSessionEntity?

    @Query("DELETE FROM ActiveTestSession")
    fun deleteAllActiveSessions()
}
