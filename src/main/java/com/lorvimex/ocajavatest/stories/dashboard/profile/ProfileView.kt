/*
 * Display operations that a presenter drives while loading and then showing a profile.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile

import com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider.Profile

interface ProfileView {
    fun showLoadingProgress()

    fun hideLoadingProgress()

    fun showProfile(profile: Profile)
}
