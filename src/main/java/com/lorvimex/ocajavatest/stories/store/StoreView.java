/*
 * Contract for the store screen: user taps go out through Events, and status updates and messages
 * come in.
 */
package com.lorvimex.ocajavatest.stories.store;

interface StoreView {

    interface Events {
        void onRateUsClicked();

        void onLikeUsFbClicked();
    }

    void setEventsListener(Events events);

    void userRatedUs();

    void userLikedUs();

    void showMessage(String message);
}
