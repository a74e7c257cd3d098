/*
 * Builds exam analyses from a loaded test session. getAnalysis asks the session provider to load,
 * the provider calls back onSessionAvailable, and that callback runs a TestAnalyst over the
 * session's questions and user responses before passing the results to eventsListener.
 */
package com.lorvimex.ocajavatest.stories.result.analysis.dataProvider

import android.content.Context

import com.solbetix.sybextestslibrary.utils.JsonQuestions
import com.lorvimex.ocajavatest.stories.result.analysis.ExamAnalyse
import com.lorvimex.ocajavatest.stories.result.analysis.TestAnalyst
import com.lorvimex.ocajavatest.stories.testSession.TestSession
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProvider

class SinchronAnalysisProvider(private val context: Context,
                               private val sessionProvider: TestSessionProvider) : AnalysisProvider, TestSessionProvider.Events {

    override var eventsListener: AnalysisProvider.Events? = null

    /**
     * This must happen before getAnalysis, so that the load's callback comes back to this object.
     */
    init{
        sessionProvider.eventsListener = this
    }

    override fun getAnalysis() {
        sessionProvider.load()
    }

    override fun onSessionAvailable(session: TestSession) {
        val questionsFile = JsonQuestions(context).questionFile
        val analyst = TestAnalyst(questionsFile)
        val analysysResults = analyst.analyse(session.questions, session.metaData.userResponses)

        // Copies the values of the analysis result into a list. If no listener is set, the result
        // is dropped.
        val result = ArrayList<ExamAnalyse>()
        result.addAll(analysysResults.values)
        eventsListener?.onAnalysisAvailable(result)
    }
}
