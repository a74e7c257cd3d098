/*
 * Links a ProfileProvider to a ProfileView. showProfile shows the loading indicator and requests
 * data, and the provider's callback hides the indicator and displays the result.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile

import com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider.Profile
import com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider.ProfileProvider

class ProfilePresenter(private val provider: ProfileProvider, private val view: ProfileView) : ProfileProvider.Events {
    init {
        // Registering here wires the callbacks before any load can start.
        provider.setEventsListener(this)
    }

    internal fun showProfile() {
        view.showLoadingProgress()
        provider.loadProfileInfo()
    }

    override fun onProfileInfoAvailable(profile: Profile) {
        view.hideLoadingProgress()
        view.showProfile(profile)
    }
}
