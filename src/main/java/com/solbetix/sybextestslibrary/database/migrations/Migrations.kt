/*
 * Room schema steps from version 1 to 4, applied in order to the opened database; they drop tables
 * no longer used and create or rebuild TestSessions, PracticeSessions and ActiveTestSession.
 */
package com.solbetix.sybextestslibrary.database.migrations

import android.arch.persistence.db.SupportSQLiteDatabase
import android.arch.persistence.room.migration.Migration
import android.database.sqlite.SQLiteException

class Migrations {
    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Version 2 drops TestTakingTable and starts TestSessions without the HasAnswerIds
                // flag.
                database.execSQL("DROP TABLE IF EXISTS TestTakingTable")
                database.execSQL("CREATE TABLE IF NOT EXISTS `TestSessions` (`TestSessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserSession` TEXT NOT NULL, `TestTakingTime` INTEGER NOT NULL, `Percents` INTEGER NOT NULL)")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            // No schema change; it only lets Room step from version 2 to 3.
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                try {
                    // Swallowing the failure lets the step go on when the column already exists;
                    // copied rows get 0, so StructureMigration later converts them.
                    database.execSQL("ALTER TABLE TestSessions ADD COLUMN HasAnswerIds INTEGER DEFAULT 0")
                } catch (e: SQLiteException) {}

                // The rebuild through tmp makes HasAnswerIds NOT NULL, matching the entity, while
                // the copy keeps every id and value.
                database.execSQL("ALTER TABLE TestSessions RENAME TO tmp")
                database.execSQL("CREATE TABLE IF NOT EXISTS `TestSessions` (`TestSessionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `HasAnswerIds` INTEGER NOT NULL, `UserSession` TEXT NOT NULL, `TestTakingTime` INTEGER NOT NULL, `Percents` INTEGER NOT NULL)")
                database.execSQL("INSERT INTO `TestSessions`(TestSessionId, UserSession, TestTakingTime, Percents, HasAnswerIds) SELECT TestSessionId, UserSession, TestTakingTime, Percents, HasAnswerIds FROM tmp")
                database.execSQL("DROP TABLE IF EXISTS tmp")

                database.execSQL("CREATE TABLE IF NOT EXISTS `PracticeSessions` (`SelectionType` TEXT NOT NULL, `IdSection` TEXT NOT NULL, `QuestionIds` TEXT NOT NULL, `AnsweredIds` TEXT NOT NULL, `CorrectAnswersCount` INTEGER NOT NULL, `WrongAnswersCount` INTEGER NOT NULL, `StoppedQuestion` INTEGER NOT NULL, `CreationTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // UserAnswers is dropped, and nothing it held is carried into the new tables.
                database.execSQL("DROP TABLE IF EXISTS UserAnswers")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ActiveTestSession` (`Responses` TEXT NOT NULL, `QuestionsIds` TEXT NOT NULL, `StoppedQuestionIndex` INTEGER NOT NULL, `TotalTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
    }
}
