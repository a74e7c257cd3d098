/*
 * Base class for achievement notifiers: each subclass maps the stored number to an achievement id,
 * and notifyAchievement shows that achievement once. The id is marked opened in the preferences
 * store before the view is shown, so a later call that maps to the same id does nothing.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsDatabaseLayer;
import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;
import com.lorvimex.ocajavatest.achievements.AchievementsTable;
import com.lorvimex.ocajavatest.achievements.models.Achievement;

public abstract class AchievementNotifier {

    private final Context context;
    /**
     * Value given by the handler, either a count or, for PracticeQuestionNotifier, the -1
     * sentinel; only getId interprets it.
     */
    private final int mNumber;
    private final AchievementsDatabaseLayer mDatabase;

    AchievementNotifier(Context context, int number){
        this.context = context;
        mNumber = number;
        mDatabase = new AchievementsPreferencesImpl(context);
    }

    public void notifyAchievement(){
        // A number with no id is reported as NoIdAchievementFoundException and swallowed, so
        // values that are not milestones simply show nothing.
        try {
            String id = getId(mNumber);

            if (!isOpenedAlready(id)) {
                showNotification(id);
            }

        } catch (NoIdAchievementFoundException e) {

        }
    }

    private void showNotification(String id){
        // Marking comes before the lookup, so if achievementWithId returns null the id is still
        // recorded as opened and no view appears.
        mDatabase.achievementOpened(id);
        Achievement achievement = new AchievementsTable(context).achievementWithId(id);
        if(achievement != null) {
            new AchievementView(context).show(achievement);
        }
    }

    private boolean isOpenedAlready(String id){
        return mDatabase.isOpenedAchievement(id);
    }

    protected abstract String getId(int number) throws NoIdAchievementFoundException;
}
