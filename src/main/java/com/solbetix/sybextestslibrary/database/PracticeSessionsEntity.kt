/*
 * Maps one practice session to a row of the PracticeSessions table. Room cannot store List<Int>
 * columns on its own, so it relies on the database's registered type converters for them.
 */
package com.solbetix.sybextestslibrary.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.util.Calendar

/**
 * Every field has a default, so a bare constructor call works. It stamps creationTime with the
 * current millisecond time. It leaves id at 0, which Room's autoGenerate replaces with a new key
 * on insert.
 */
@Entity(tableName = "PracticeSessions")
class PracticeSessionsEntity(
        @ColumnInfo(name = "SelectionType") var selectionType: String = "",
        @ColumnInfo(name = "IdSection") var idSection: String = "",
        @ColumnInfo(name = "QuestionIds") var questionIds: List<Int> = emptyList(),
        @ColumnInfo(name = "AnsweredIds") var answeredQuestionsIds: List<Int> = emptyList(),
        @ColumnInfo(name = "CorrectAnswersCount") var correctAnswersCount: Int = 0,
        @ColumnInfo(name = "WrongAnswersCount") var wrongAnswersCount: Int = 0,
        @ColumnInfo(name = "StoppedQuestion") var stoppedQuestionIndex: Int = 0,
        @ColumnInfo(name = "CreationTime") var creationTime: Long = Calendar.getInstance().timeInMillis,
        @PrimaryKey(autoGenerate = true) var id: Int = 0
)
