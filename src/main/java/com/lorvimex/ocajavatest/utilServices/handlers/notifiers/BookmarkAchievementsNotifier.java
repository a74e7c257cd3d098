/*
 * Maps the bookmark value to one of five milestone ids at 1, 5, 10, 50 and 100; any other value
 * throws NoIdAchievementFoundException, so the base notifier skips it.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

import android.content.Context;

public class BookmarkAchievementsNotifier extends AchievementNotifier {

    public BookmarkAchievementsNotifier(Context context, int number) {
        super(context, number);
    }

    @Override
    protected String getId(int number) throws NoIdAchievementFoundException {
        String id = null;
        switch (number){
            case 1:
                id = "book_marks_the_spot";
                break;
            case 5:
                id = "just_booked";
                break;
            case 10:
                id = "the_bookmarker";
                break;
            case 50:
                id = "im_a_true_bookie";
                break;
            case 100:
                id = "long_term_memory_loss";
                break;
        }

        // Matching is exact, so values such as 6 or 49 leave id null and the base class shows
        // nothing.
        if(id == null){
            throw new NoIdAchievementFoundException();
        }
        return id;
    }
}
