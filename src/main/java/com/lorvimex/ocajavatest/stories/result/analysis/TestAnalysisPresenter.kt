/*
 * Links the analysis view to the provider: it shows progress while the provider works, then hides
 * it and lists the per-chapter results.
 */
package com.lorvimex.ocajavatest.stories.result.analysis

import com.lorvimex.ocajavatest.stories.result.analysis.dataProvider.AnalysisProvider

class TestAnalysisPresenter(private val view: TestAnalysisView,
                            private val provider: AnalysisProvider) : AnalysisProvider.Events {

    init {
        // Registering here ensures results reach this presenter before executeAnalysis requests
        // them.
        this.provider.eventsListener = this
    }

    fun executeAnalysis() {
        view.showProgress()
        provider.getAnalysis()
    }

    override fun onAnalysisAvailable(examAnalyses: List<ExamAnalyse>) {
        view.hideProgress()
        view.showExams(examAnalyses)
    }
}
