/*
 * Defines an asynchronous achievements source. Callers register an Events listener, then call
 * getAchievements, and results arrive later through onAchievementsAvailable with opened and closed
 * counts.
 */
package com.lorvimex.ocajavatest.dataProvider;

import com.lorvimex.ocajavatest.achievements.models.Achievement;

import java.util.List;

public interface AchievementsDataProvider {

    void setEventsListener(AchievementsDataProvider.Events eventsListener);

    void getAchievements();

    interface Events {
        void onAchievementsAvailable(List<Achievement> achievements, int opened, int closed);
    }

}
