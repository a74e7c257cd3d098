/*
 * Room table ActiveTestSession holding one test in progress: responses given, ordered question
 * ids, the index the user stopped at and the time spent.
 */
package com.solbetix.sybextestslibrary.database.activeSession

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.solbetix.sybextestslibrary.globalModels.UserResponse

/**
 * Defaults allow an empty instance, and id 0 lets Room assign the key on insert.
 */
@Entity(tableName = "ActiveTestSession")
class ActiveSessionEntity(
        @ColumnInfo(name = "Responses")
        var userResponses: List<UserResponse> = listOf(),

        @ColumnInfo(name = "QuestionsIds")
        var questionIds: List<Int> = listOf(),

        @ColumnInfo(name = "StoppedQuestionIndex")
        var stoppedQuestionIndex: Int = 0,

        @ColumnInfo(name = "TotalTime")
        var totalTime: Long = 0L,

        @PrimaryKey(autoGenerate = true)
        var id: Int = 0)
