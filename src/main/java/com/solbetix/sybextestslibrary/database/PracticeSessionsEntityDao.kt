/*
 * Provides read and write access to stored practice sessions.
 */
package com.solbetix.sybextestslibrary.database

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

@Dao
interface PracticeSessionsEntityDao {
    @Query("SELECT * FROM PracticeSessions")
    fun allSessions(): List<PracticeSessionsEntity>

    /**
     * With REPLACE, saving an entity whose id already exists overwrites that row.
     */
    @Insert(onConflict = REPLACE)
    fun save(entity: PracticeSessionsEntity)

    @Update
    fun update(entity: PracticeSessionsEntity)

    /**
     * LIKE makes % and _ in the arguments act as wildcards and matches ASCII text
     * case-insensitively. The call returns null when no row matches.
     */
    @Query("SELECT * FROM PracticeSessions WHERE SelectionType LIKE :selectionType AND IdSection LIKE :selectionId")
    fun sessionFor(selectionType: String, selectionId: String): PracticeSessionsEntity?
}
