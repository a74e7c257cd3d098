/*
 * Plain holder for level name, avatar drawable resource and next-level progress.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider

import android.support.annotation.DrawableRes

class Profile {
    var levelName: String? = null
    @DrawableRes
    var avatarDrawableRes: Int = 0
    var progressNextLevel = 0
}
