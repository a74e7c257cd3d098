/*
 * Drives a read-only walk through a stored test session. start shows progress and asks the
 * provider to load. Once onSessionAvailable restores the session into a SessionManager, each
 * navigation step updates the counter, the previous button, the question time and the explanation
 * view from the manager's current question.
 */
package com.lorvimex.ocajavatest.stories.reviewTestSession

import com.lorvimex.ocajavatest.customViews.QuestionContentViewContract
import com.lorvimex.ocajavatest.stories.testSession.SessionManager
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider
import com.lorvimex.ocajavatest.stories.testSession.TestSessionView
import com.lorvimex.ocajavatest.stories.testSession.TimeModule

class ReviewTestSessionPresenter(private val view: TestSessionView,
                                 private val questionView: QuestionContentViewContract,
                                 private val timeModule: TimeModule) : TestSessionProvider.Events {

    private val sessionManager = SessionManager()

    fun start(provider: TestSessionProvider) {
        view.isProgressVisible = true
        provider.eventsListener = this
        provider.load()
    }

    fun nextQuestion() {
        // Pressing next on the last question ends the review instead of advancing.
        if (sessionManager.isLastQuestion()) {
            view.showFinishScreen()
        } else {
            sessionManager.nextQuestion()
            showCurrentQuestion()
        }
    }

    fun previousQuestion() {
        // Relies on the previous button being disabled on the first question, which
        // showCurrentQuestion sets.
        sessionManager.previousQuestion()
        showCurrentQuestion()
    }

    override fun onSessionAvailable(session: TestSession) {
        view.isProgressVisible = false
        session.metaData.stoppedQuestionNumber = 0
        sessionManager.restoreFromSession(session)

        // The total time shows the session's stored spent time, while the question time is set for
        // each question in showCurrentQuestion.
        timeModule.totalTime = session.metaData.totalSpentTime
        showCurrentQuestion()
    }

    private fun showCurrentQuestion() {
        view.showQuestionCount(sessionManager.getTotalQstCount(),
                sessionManager.getCurrentQstNumber())
        view.isPreviousButtonEnabled = !sessionManager.isFirstQuestion()
        timeModule.questionTime = sessionManager.getAnswer().questionTime

        questionView.showExplanation(sessionManager.getQuestion(),
                sessionManager.isCurrentAnswerCorrect(),
                sessionManager.compilation,
                sessionManager.getAnswerIds())
    }

}
