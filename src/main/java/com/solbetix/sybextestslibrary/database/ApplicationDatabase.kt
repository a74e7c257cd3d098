/*
 * Defines the Room database holding test, practice and active sessions. It hands out one shared
 * instance, built on first use, with migrations that bring any older file up to the current
 * schema.
 */
package com.solbetix.sybextestslibrary.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import android.content.Context
import com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntity
import com.solbetix.sybextestslibrary.database.activeSession.ActiveSessionEntityDao
import com.solbetix.sybextestslibrary.database.migrations.Migrations
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntityDao

/**
 * Version 4 matches the last registered migration, 3 to 4. Changing the schema needs both a higher
 * version and a migration covering it, or Room will refuse to open an existing file.
 */
@Database(entities = [(TestSessionEntity::class), (PracticeSessionsEntity::class), (ActiveSessionEntity::class)], version = 4)
@TypeConverters(DatabaseTypeConverters::class)
public abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun testSessionEntityDao(): TestSessionEntityDao

    abstract fun practiceSessionsEntityDao(): PracticeSessionsEntityDao

    abstract fun activeSessionEntityDao(): ActiveSessionEntityDao

    companion object {
        /**
         * This is the cached instance shared by every caller until destroyInstance clears it.
         */
        private var INSTANCE: ApplicationDatabase? = null

        @Synchronized
        fun getInstance(context: Context): ApplicationDatabase {
            if (INSTANCE == null) {
                synchronized(ApplicationDatabase::class) {
                    // The application context lets the cached database outlive the caller's
                    // Activity.
                    INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            ApplicationDatabase::class.java,
                            "OCAJavaTest.db"
                    ).addMigrations(Migrations.MIGRATION_1_2,
                            Migrations.MIGRATION_2_3,
                            Migrations.MIGRATION_3_4
                    )
                            .build()
                }
            }
            return INSTANCE!!
        }

        /**
         * This only drops the cached reference, so the next getInstance builds a new database
         * object.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
