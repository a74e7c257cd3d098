/*
 * Coordinates one test session. A provider loads it, the session manager tracks the current
 * question and answers, the time module counts per-question and total time, and the session saver
 * persists it. Every move between questions first saves the current answer and then redraws the
 * new one.
 */
package com.lorvimex.ocajavatest.stories.testSession

import com.lorvimex.ocajavatest.customViews.QuestionContentViewContract

class TestSessionPresenter(private val view: TestSessionView,
                           private val questionView: QuestionContentViewContract,
                           private val timeModule: TimeModule,
                           private val sessionSaver: SessionSaver) : TestSessionProvider.Events {

    private val sessionManager = SessionManager()

    /**
     * Shows the loading indicator and returns; display begins only when the provider calls
     * onSessionAvailable.
     */
    fun start(provider: TestSessionProvider) {
        view.isProgressVisible = true
        provider.eventsListener = this
        provider.load()
    }

    fun nextQuestion() {
        saveCurrentAnswer()
        // On the last question, next ends the session as finished and opens the results instead of
        // moving on.
        if (sessionManager.isLastQuestion()) {
            finishSession(isFinished = true)
            view.showFinishScreen()
        } else {
            sessionManager.nextQuestion()
            showCurrentQuestion()
        }
    }

    fun previousQuestion() {
        saveCurrentAnswer()
        sessionManager.previousQuestion()
        showCurrentQuestion()
    }

    /**
     * Does nothing before a session has questions. Otherwise it stops the total timer, stores the
     * answer and the total time in the session's metadata, and saves the session either as
     * finished or for resume.
     */
    fun finishSession(isFinished: Boolean = false) {
        if (noSessionAvailable()) return
        timeModule.isTotalTimerStopped = true
        saveCurrentAnswer()
        val session = sessionManager.session
        session.metaData.totalSpentTime = timeModule.totalTime
        if (isFinished) sessionSaver.saveAsFinished(session)
        else sessionSaver.saveForResume(session)
    }

    fun resumeSession() {
        if (noSessionAvailable()) return
        timeModule.isTotalTimerStopped = false
        timeModule.isQuestionTimerStopped = false
    }

    override fun onSessionAvailable(session: TestSession) {
        view.isProgressVisible = false
        sessionManager.restoreFromSession(session)
        timeModule.totalTime = session.metaData.totalSpentTime
        timeModule.isTotalTimerStopped = false
        showCurrentQuestion()
    }

    private fun saveCurrentAnswer() {
        // Stops the question timer first so the recorded time is frozen at this moment, along with
        // the selected answers and bookmark.
        timeModule.isQuestionTimerStopped = true
        sessionManager.saveAnswer(timeModule.questionTime, questionView.selectedAnswerIds,
                view.isBookmarkEnabled)
    }

    private fun showCurrentQuestion() {
        view.showQuestionCount(sessionManager.getTotalQstCount(), sessionManager.getCurrentQstNumber())
        view.isPreviousButtonEnabled = !sessionManager.isFirstQuestion()
        view.isBookmarkEnabled = sessionManager.getAnswer().isMarked
        // Restores the question's stored time so a revisited question keeps counting from where it
        // stopped, for example from 30 rather than 0.
        timeModule.questionTime = sessionManager.getAnswer().questionTime
        timeModule.isQuestionTimerStopped = false
        questionView.showQuestion(sessionManager.getQuestion(), sessionManager.getAnswerIds(), "")
    }

    private fun noSessionAvailable() = sessionManager.getTotalQstCount() < 1
}
