/*
 * getResults returns nothing; results reach the listener set by setEventsListener through
 * onResultsAvailable.
 */
package com.lorvimex.ocajavatest.stories.result.percents.dataProvider;

public interface ResultsPercentsProvider {

    interface Events {

        void onResultsAvailable( ResultsViewModel results );
    }

    void setEventsListener( Events listener );

    void getResults();
}
