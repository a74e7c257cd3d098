/*
 * Contract for loading a Profile asynchronously and delivering it through Events.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider;

public interface ProfileProvider {
    void loadProfileInfo();
    void setEventsListener(Events eventsListener);

    interface Events {
        void onProfileInfoAvailable(Profile profile);
    }
}
