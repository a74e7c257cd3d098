/*
 * Maps each Level to the drawable resource id of its icon; Novice keeps the initial ic_novice
 * value, and a null level throws NullPointerException at the switch.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider;

import com.lorvimex.ocajavatest.R;

public class LevelToDrawable {
    public static int convert(Level level) {
        int drawableId = R.drawable.ic_novice;

        switch (level) {
            case Novice:
                break;
            case Apprentice:
                drawableId = R.drawable.ic_apprentice;
                break;
            case Adept:
                drawableId = R.drawable.ic_adept;
                break;
            case Master:
                drawableId = R.drawable.ic_master;
                break;
        }

        return drawableId;
    }
}
