/*
 * Connects the result provider to the percents view. calculatePercents asks the provider for
 * results, and the provider reports back through onResultsAvailable, which passes them to the
 * view.
 */
package com.lorvimex.ocajavatest.stories.result.percents;

import com.lorvimex.ocajavatest.stories.result.percents.dataProvider.ResultsPercentsProvider;
import com.lorvimex.ocajavatest.stories.result.percents.dataProvider.ResultsViewModel;

public class ResultsPercentsPresenter implements ResultsPercentsProvider.Events {
    private final ResultsPercentsView mView;
    private final ResultsPercentsProvider mProvider;
    public ResultsPercentsPresenter(ResultsPercentsView resultsPercentsView, ResultsPercentsProvider provider) {
        mView = resultsPercentsView;
        mProvider = provider;
        // Registered here so the listener is set before any getResults call.
        mProvider.setEventsListener(this);
    }
        void calculatePercents() {
        mProvider.getResults();
    }

    @Override
    public void onResultsAvailable(ResultsViewModel results) {
        mView.showResults(results);
    }
}
