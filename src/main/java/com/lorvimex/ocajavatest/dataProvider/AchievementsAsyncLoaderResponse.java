/*
 * Carries a loader's achievements result, together with how many are opened and closed.
 */
package com.lorvimex.ocajavatest.dataProvider;

import com.lorvimex.ocajavatest.achievements.models.Achievement;

import java.util.List;

public class AchievementsAsyncLoaderResponse {

    private List<Achievement> mAchievements;
    private int mOpened;
    private int mClosed;

    public List<Achievement> getAchievements() {
        return mAchievements;
    }

    /**
     * achievements must be non-null. closed is derived as size minus opened, so 10 achievements
     * with 4 opened give 6 closed. There is no range check, so an opened value above the size
     * yields a negative closed count.
     */
    public void setAchievements(List<Achievement> achievements, int opened) {
        mAchievements = achievements;
        mOpened = opened;
        mClosed = mAchievements.size() - opened;
    }

    public int getClosed() {
        return mClosed;
    }

    public int getOpened() {
        return mOpened;
    }
}
