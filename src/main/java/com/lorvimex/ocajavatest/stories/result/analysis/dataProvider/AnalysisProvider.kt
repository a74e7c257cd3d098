/*
 * Contract for a source that produces exam analyses asynchronously and reports them through its
 * Events listener.
 */
package com.lorvimex.ocajavatest.stories.result.analysis.dataProvider

import com.lorvimex.ocajavatest.stories.result.analysis.ExamAnalyse

interface AnalysisProvider {
    fun getAnalysis()
    var eventsListener: Events?

    interface Events {
        fun onAnalysisAvailable(examAnalyses: List<ExamAnalyse>)
    }
}
