/*
 * Builds the notifier list for a newly created bookmark: it reads an int from the achievements
 * store and wraps it in one bookmark notifier, which later maps that value to a milestone id.
 */
package com.lorvimex.ocajavatest.utilServices.handlers;

import android.content.Context;

import com.lorvimex.ocajavatest.achievements.AchievementsDatabaseLayer;
import com.lorvimex.ocajavatest.achievements.AchievementsPreferencesImpl;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.AchievementNotifier;
import com.lorvimex.ocajavatest.utilServices.handlers.notifiers.BookmarkAchievementsNotifier;

import java.util.ArrayList;
import java.util.List;

public class BookmarkCreatorHandler implements AchievementHandler {

    @Override
    public List<AchievementNotifier> getNotifiers(Context context) {
        List<AchievementNotifier> notifiersList = new ArrayList<>();
        AchievementsDatabaseLayer achievementsDatabaseLayer = new AchievementsPreferencesImpl(context);
        // Only the values 1, 5, 10, 50 and 100 map to an achievement in
        // BookmarkAchievementsNotifier; any other value leads to no notification.
        int createdNewBookmark = achievementsDatabaseLayer.createdNewBookmark();
        notifiersList.add(new BookmarkAchievementsNotifier(context,createdNewBookmark));

        return notifiersList;
    }
}
