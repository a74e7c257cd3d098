/*
 * Computes the correct, attempted and remaining question counts for a progress view. Reading
 * viewModel builds a new result in two steps. The first step migrates old test sessions into the
 * saved id sets through UserProgressSaver, and this happens only until a flag in preferences
 * records that it has run. The second step counts the stored sets against the total number of
 * questions. The first step sets totalQuestions and the second step reads it, so the order in the
 * getter must stay.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu.userProgress

import android.content.Context
import com.google.gson.Gson
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData

class UserProgress
(
    private val mSessionProvider: AllTestSessionProvider,
    context: Context) {

    private val database = UserProgressDatabasePreference(context)
    private val userProgress = UserProgressSaver(database)

    private var totalQuestions = 0

    // Every read recomputes from storage and hands back a new object, so two reads never share one
    // instance.
    var viewModel: UserProgressViewModel = UserProgressViewModel()
        get() {
            resultViewModel = UserProgressViewModel()
            calculateFromTestSessions()
            calculateFromNewMode()
            return resultViewModel
        }

    private var resultViewModel: UserProgressViewModel = UserProgressViewModel()

    private fun calculateFromTestSessions() {
        val attemptedIds = mutableListOf<Int>()
        val correctIds = mutableListOf<Int>()

        val allQuestions = mSessionProvider.getAllQuestions()
        totalQuestions = allQuestions.size

        // Once databaseCalculated has been recorded, this block is skipped, and sessions added
        // later are not parsed here.
        val hasNotCalculated = database.hasNotCalculatedDatabase
        if(hasNotCalculated) {
            val sessions = mSessionProvider.getAllSessions()
            val gson = Gson()
            for(session in sessions) {
                val sessionJson = mSessionProvider.getTestSession(session.TestSessionId.toString())
                val sessionMetaData = gson.fromJson(sessionJson, TestSessionMetaData::class.java)

                // Ids are merged across all sessions without duplicates, so an id answered
                // correctly in any session counts as correct.
                val allCorrectIds = sessionMetaData.correctAnsweredQuestionsIds(allQuestions)
                for(correctId in allCorrectIds) {
                    if(correctId !in correctIds) {
                        correctIds += correctId
                    }
                }

                val allAttemptedIds = sessionMetaData.getAttemptedQstIds()
                for(attemptedId in allAttemptedIds) {
                    if(attemptedId !in attemptedIds) {
                        attemptedIds += attemptedId
                    }
                }
            }

            userProgress.saveCorrectAnswersInts(correctIds)
            // Attempted ids include the correct ones; only the others are saved as wrong, because
            // saving wrong ids removes them from the correct set.
            userProgress.saveWrongAnswersInts(attemptedIds - correctIds)

            // This is set after both saves. With no sessions, both lists are empty and the flag is
            // still recorded.
            database.databaseCalculated()
        }
    }

    private fun calculateFromNewMode() {
        val attemptedIds = database.getAttemptedIdsDb()
        val correctIds = database.getCorrectIdsDb()

        // The saver removes correct ids from the attempted set, so attemptedCnt counts only ids
        // that are stored as wrong.
        resultViewModel.attemptedCnt = attemptedIds.count()
        resultViewModel.correctAnsweredCnt = correctIds.count()

        // The two sets are disjoint, so both are taken from the total. Clamped because stored ids
        // may outnumber the current question list, for example 12 against 10 questions gives 0,
        // not -2.
        val remaining = totalQuestions - attemptedIds.count() - correctIds.count()
        resultViewModel.remainingCnt = if (remaining < 0) 0 else remaining
    }
}
