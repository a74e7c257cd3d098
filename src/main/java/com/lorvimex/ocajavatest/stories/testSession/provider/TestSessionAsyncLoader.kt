/*
 * Builds a TestSession on a background thread, either by rebuilding the saved active session from
 * the database or by making a fresh one from the bundled question file. A fresh session first
 * removes any stored active sessions. It then filters the questions by section selection, user
 * progress and bookmarks, orders them, and cuts the list to the preferred question count. Resuming
 * falls back to a fresh session when nothing is saved. The first start of the loader triggers the
 * load, a later start hands on the session already built, and results are only handed on while
 * the loader is started.
 */
package com.lorvimex.ocajavatest.stories.testSession.provider

import android.content.Context
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.support.v4.content.AsyncTaskLoader

import com.solbetix.sybextestslibrary.database.ApplicationDatabase
import com.solbetix.sybextestslibrary.globalModels.TestSessionMetaData
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabasePreference
import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.ArrangerQuestions
import com.lorvimex.ocajavatest.stories.practise.filters.PracticeQuestionsFilter
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.BookmarkedPracticeQuestionsDatabase
import com.lorvimex.ocajavatest.stories.practise.refactoredPart.PracticeQuestionBookmarker
import com.lorvimex.ocajavatest.stories.testSession.SavedSessionConverter
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import java.util.concurrent.FutureTask

class TestSessionAsyncLoader(
        private val shouldResume: Boolean,
        private val sectionSelection: SectionSelection = SectionSelection(SectionSelection.SectionType.AllQuestions),
        context: Context
) : AsyncTaskLoader<TestSession>(context) {

    /**
     * Runs on the loader's worker thread, so the database and file reads below stay off the main
     * thread.
     */
    override fun loadInBackground(): TestSession? {
        return if (shouldResume) resumeSession() else newSession()
    }

    /**
     * The session built by the load, kept so a restart hands it on instead of building another.
     */
    private var loadedSession: TestSession? = null

    /**
     * A result that arrives after the loader was stopped is kept but not delivered.
     */
    override fun deliverResult(data: TestSession?) {
        loadedSession = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    /**
     * Only a start with no session yet runs the load, so a non-resume loader deletes stored
     * sessions once.
     */
    override fun onStartLoading() {
        val session = loadedSession
        if (session != null) deliverResult(session) else forceLoad()
    }

    private fun newSession(): TestSession {
        // The stored sessions are cleared before the new one is built, so a resume after this
        // point will not return the earlier session.
        deleteAnyExistingActiveSessions()
        val questionFile = JsonQuestions(context).questionFile
        val bookmarkDatabase = BookmarkedPracticeQuestionsDatabase(context)
        val bookmarker = PracticeQuestionBookmarker(bookmarkDatabase)
        val userProgressDatabase = UserProgressDatabasePreference(context)
        val questionsToExecute = PracticeQuestionsFilter(questionFile, userProgressDatabase, bookmarker)
                .filterQuestions(sectionSelection)
        val arrangerUserProgress = UserProgressDatabasePreference(context)
        val arrangedQuestionsToExecute = ArrangerQuestions(arrangerUserProgress)
                .arrange(questionsToExecute)
        // Example: with 120 arranged questions and a limit of 60, the first 60 are kept; with 40
        // questions, all 40 are kept; an empty list gives an empty session.
        val first = arrangedQuestionsToExecute.subList(0, Math.min(maximumQuestionsTestSession(), arrangedQuestionsToExecute.size))
        val compilationOutput = JsonQuestions(context).compilationOutput
        val metaData = TestSessionMetaData(first)

        return TestSession(first, metaData, compilationOutput)
    }

    private fun resumeSession(): TestSession {
        val sessionDao = ApplicationDatabase.getInstance(context).activeSessionEntityDao()
        // The session is saved for resume on AsyncTask's serial executor; reading there, after that
        // save, gives the session just left. Returns null when no session is saved, which selects
        // the fresh-session branch.
        val activeSessionEntity = FutureTask { sessionDao.savedSession() }.also { AsyncTask.execute(it) }.get()
        return if (activeSessionEntity != null) {
            // The converter is given every question, not the filtered set.
            val allQuestions = JsonQuestions(context).questionFile.getAllQuestions()
            val compilationOutput = JsonQuestions(context).compilationOutput
            val converter = SavedSessionConverter(activeSessionEntity, allQuestions, compilationOutput)
            converter.convert()
        } else {
            newSession()
        }
    }

    private fun deleteAnyExistingActiveSessions() {
        ApplicationDatabase.getInstance(context).activeSessionEntityDao().deleteAllActiveSessions()
    }

    private fun maximumQuestionsTestSession(): Int {
        // Used when the user has never stored a preferred count.
        val defaultNumberQuestions = context.resources.getInteger(R.integer.numberQuestionsExam)
        val questionsNumberKey = context.getString(R.string.exam_questions_number_key)

        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(questionsNumberKey, defaultNumberQuestions)
    }
}
