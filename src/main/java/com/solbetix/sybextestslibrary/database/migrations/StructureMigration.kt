/*
 * Converts stored session JSON: each TestSessions row flagged HasAnswerIds false is parsed to
 * TestSessionMetaData, run through changeIndexesToAnswerIds, serialised and saved with the flag
 * set, so repeat runs skip it. It needs the column from MIGRATION_3_4.
 */
package com.solbetix.sybextestslibrary.database.migrations

import android.content.Context

import com.google.gson.Gson
import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData

class StructureMigration(private val context: Context) {

    fun migrate() {
        val testSessionDao = ApplicationDatabase.getInstance(context).testSessionEntityDao()
        val testSessions = testSessionDao.allSessions()
        val gson = Gson()
        testSessions.forEach {
            if (!it.hasAnswerIds) {
                val changedMetada = gson.fromJson(it.sessionJson, TestSessionMetaData::class.java)
                changedMetada.changeIndexesToAnswerIds()
                val json = gson.toJson(changedMetada)
                it.sessionJson = json
                it.hasAnswerIds = true
                // save replaces by TestSessionId, updating the row in place.
                testSessionDao.save(it)
            }
        }
    }
}
