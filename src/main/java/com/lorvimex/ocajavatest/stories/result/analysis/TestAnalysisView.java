/*
 * Screen contract for exam analysis: a progress indicator and a list of exams.
 */
package com.lorvimex.ocajavatest.stories.result.analysis;

import java.util.List;

public interface TestAnalysisView {
    void showProgress();
    void hideProgress();
    void showExams(List<ExamAnalyse> examsList);
}
