/*
 * Runs a practice session: it either loads all questions through provider or restores a saved
 * session through sessionsProvider, and both reply through the Events callbacks registered in
 * init. Once questions arrive, a section is chosen (or the view is asked to choose one), filtered,
 * ordered and handed to taskHandler, which holds the question list, current index and saved
 * answers. nextQuestion and previousQuestion record bookmark state and answers, report results to
 * achievements and analytics, and redraw questionView, headerView and view. currentSession
 * snapshots this state so it can later be passed back through resumeSession.
 */
package com.lorvimex.ocajavatest.stories.practise.refactoredPart

import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.JavaCodeCompilation
import com.solbetix.sybextestslibrary.globalModels.Question
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressDatabase
import com.lorvimex.ocajavatest.FlavourSettings
import com.lorvimex.ocajavatest.customViews.QuestionContentViewContract
import com.lorvimex.ocajavatest.stories.practise.ArrangerQuestions
import com.lorvimex.ocajavatest.stories.practise.PracticeAchievements
import com.lorvimex.ocajavatest.stories.practise.filters.PracticeQuestionsFilter
import com.lorvimex.ocajavatest.stories.practise.provider.AllQuestionsProvider
import java.util.Calendar

class NewPracticePresenter(
        private val view : NewPracticeView,
        private val headerView : PracticeHeaderViewContract,
        private val questionView : QuestionContentViewContract,
        private val provider : AllQuestionsProvider,
        private val sessionsProvider: PracticeSessionProvider,
        private val progressDatabase: UserProgressDatabase,
        private val analytics: PracticeAnalytics,
        private val achievements: PracticeAchievements,
        private val flavourSettings: FlavourSettings? = null,
        private val bookmarker: PracticeQuestionBookmarker? = null) : AllQuestionsProvider.Events,
        PracticeSessionProvider.Events {

    /**
     * Starts empty and is replaced in onAllQuestionsAvailable; showSelection filters whatever file
     * is held at that moment.
     */
    private var questionsFile = QuestionsFile()
    /**
     * May stay null, in which case getQuestionCodeOutput yields an empty string.
     */
    private var compilationOutput: CompilationOutput? = null
    private val taskHandler = TaskHandler()
    /**
     * NothingSelected tells onAllQuestionsAvailable that no section is chosen yet, so it must ask
     * the user or pick all questions.
     */
    private var sessionSelection = SectionSelection(SectionSelection.SectionType.NothingSelected)

    /**
     * Looks up compiled output by the current question's id, returning an empty string when there
     * is no output at all or no entry for that id.
     */
    private fun getQuestionCodeOutput(): String {
        var compilation: JavaCodeCompilation? = compilationOutput?.questionCompilation(taskHandler.currentQuestion.id)
        return compilation?.compileResult ?: ""
    }


    /**
     * Both providers report back to this presenter, so they must not be given another listener.
     */
    init {
        provider.eventsListener = this
        sessionsProvider.eventsListener = this
    }

    /**
     * The questions arrive later in onAllQuestionsAvailable, which hides the progress indicator.
     */
    fun startSession() {
        view.isLoadingProgressVisible = true
        provider.getAllQuestions()
    }

    fun resumeSession(selection: SectionSelection) {
        view.isLoadingProgressVisible = true
        sessionSelection = selection
        // The restored session is applied in inProgressSessionAvailable, which replaces
        // sessionSelection with the session's own.
        sessionsProvider.loadSession(selection)
    }

    fun saveBookmarks() {
        // Records the current question's bookmark toggle first, because navigation only records it
        // when leaving a question.
        bookmarker?.applyStatusQuestion(taskHandler.currentQuestion.id, view.isBookMarkEnabled)
        bookmarker?.saveDatabase()
    }

    fun currentSession() : PracticeSession {
        return PracticeSession(sessionSelection, taskHandler.questions,
                analytics.allAnsweredIds, analytics.answeredRightCount,
                analytics.answeredWrongCount, taskHandler.indexQuestion)
    }

    /**
     * Filters the loaded questions for the section, orders them using progressDatabase, and
     * restarts taskHandler from the first question.
     */
    fun showSelection(sectionSelection: SectionSelection) {
        sessionSelection = sectionSelection
        val filter = PracticeQuestionsFilter(questionsFile, progressDatabase, bookmarker)
        val filteredQuestions = filter.filterQuestions(sectionSelection)
        val questionsList: List<Question> = ArrangerQuestions(progressDatabase).arrange(filteredQuestions)
        startSessionWithQuestionSet(questionsList)
    }

    fun nextQuestion() {
        bookmarker?.applyStatusQuestion(taskHandler.currentQuestion.id, view.isBookMarkEnabled)
        taskHandler.saveAnswer(questionView.selectedAnswerIds)
        val isAnsweredRight = taskHandler.isCurrentAnswerCorrect
        val questionId = taskHandler.currentQuestion.id
        // Epoch milliseconds, passed to achievements along with the question id.
        val time = Calendar.getInstance().timeInMillis
        if (isAnsweredRight) {
            achievements.answeredCorrect(questionId, time)
            analytics.questionAnsweredRight(questionId)
        } else {
            achievements.answeredWrong(questionId, time)
            analytics.questionAnsweredWrong(questionId)
        }

        // The explanation is shown first (always when enabled, otherwise only for wrong answers);
        // the next press moves on to the following question
        if (view.isShowExplanationEnabled && !questionView.isExplanationTextVisible) {
            questionView.showExplanation(taskHandler.currentQuestion, isAnsweredRight, getQuestionCodeOutput())
        } else if (!questionView.isExplanationTextVisible && !isAnsweredRight) {
            questionView.showExplanation(taskHandler.currentQuestion, isAnsweredRight, getQuestionCodeOutput())
        } else {
            // On the last question, finishPractice is called and the index is not advanced.
            if (taskHandler.isCurrentQuestionLast) {
                view.finishPractice()
                return
            }
            taskHandler.moveNextQuestion()
            showCurrentQuestion()
        }
    }



    /**
     * There is no bound check here; the previous button is disabled on the first question by
     * updateViewStats.
     */
    fun previousQuestion() {
        bookmarker?.applyStatusQuestion(taskHandler.currentQuestion.id, view.isBookMarkEnabled)

        taskHandler.movePreviousQuestion()
        showCurrentQuestion()
    }

    /**
     * Three outcomes: with nothing selected and a pro flavour, the view asks for a section; with
     * nothing selected and a non-pro or absent flavourSettings, all questions are used; with a
     * selection already set, that selection is reapplied.
     */
    override fun onAllQuestionsAvailable(questionsFile: QuestionsFile, compilationOutput: CompilationOutput?) {
        view.isLoadingProgressVisible = false
        this.questionsFile = questionsFile
        this.compilationOutput = compilationOutput
        if (sessionSelection.type == SectionSelection.SectionType.NothingSelected) {
            if (flavourSettings != null) {
                if (flavourSettings.isPro()) {
                    view.showSectionSelection()
                } else {
                    sessionSelection = SectionSelection(SectionSelection.SectionType.AllQuestions)
                    showSelection(sessionSelection)
                }
            } else {
                sessionSelection = SectionSelection(SectionSelection.SectionType.AllQuestions)
                showSelection(sessionSelection)
            }
        } else {
            showSelection(sessionSelection)
        }
    }

    override fun inProgressSessionAvailable(session: PracticeSession) {
        view.isLoadingProgressVisible = false
        sessionSelection = session.selection
        // Restores the question list and index, then the counts, and finally stores the answer ids
        // the view held temporarily, so that a choice made before the restore is kept for the
        // current question.
        taskHandler.restore(session)
        analytics.restore(session)
        taskHandler.saveAnswer(view.savedTemporarySelectedAnswerIds)
        headerView.totalQuestionsCount = taskHandler.questionsCount
        showCurrentQuestion()
    }

    private fun startSessionWithQuestionSet(questions: List<Question>) {
        // The total is taken from the filtered list, so it counts only questions in the chosen
        // section.
        achievements.totalQuestionsCount = questions.size
        taskHandler.start(questions)
        headerView.totalQuestionsCount = taskHandler.questionsCount
        showCurrentQuestion()
    }

    private fun showCurrentQuestion() {
        // Passes earlier answer ids, so a revisited question shows the choices made before.
        questionView.showQuestion(taskHandler.currentQuestion, taskHandler.currentQuestionOldAnswer.selectedAnswerIds, getQuestionCodeOutput())
        updateViewStats()
    }

    private fun updateViewStats() {
        // Defaults to false when no bookmarker is set.
        view.isBookMarkEnabled = bookmarker?.isQuestionMarked(taskHandler.currentQuestion.id) ?: false
        view.isPreviousButtonEnabled = !taskHandler.isCurrentQuestionFirst
        // The index is zero-based and the header is one-based, so index 0 is shown as question 1.
        headerView.currentQuestionNumber = taskHandler.indexQuestion + 1
    }


}
