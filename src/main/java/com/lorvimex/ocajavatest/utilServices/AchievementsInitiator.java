/*
 * A thread that prepares achievement storage through the preferences-backed
 * AchievementsDatabaseLayer. It calls initTable only when the layer reports that achievements are
 * not yet initialised. Later runs skip that step.
 */
package com.lorvimex.ocajavatest.utilServices;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsDatabaseLayer;
import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;

public class AchievementsInitiator extends Thread {

    private Context mContext;

    public AchievementsInitiator(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        AchievementsDatabaseLayer achievementsDatabaseLayer = new AchievementsPreferencesImpl(mContext);
        if (!achievementsDatabaseLayer.isAchievementsInitialised()) {
            achievementsDatabaseLayer.initTable();
        }
    }


}
