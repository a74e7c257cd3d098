/*
 * Shows the user's profile (an avatar, a level name and progress toward the next level) as the
 * ProfileView half of a presenter pair. On each onCreateView it inflates the layout and binds the
 * four views. It then builds a ProfileProviderImpl and a ProfilePresenter and asks for the
 * profile. The presenter calls back into the show and hide methods below.
 */
package com.lorvimex.ocajavatest.stories.dashboard.profile

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider.Profile
import com.lorvimex.ocajavatest.stories.dashboard.profile.dataProvider.ProfileProviderImpl

class ProfileFragment : Fragment(), ProfileView {
    private lateinit var loadingProgress: View
    private lateinit var avatar: ImageView
    private lateinit var levelName: TextView
    private lateinit var progressNextLevel: ProgressBar

    companion object {
        fun newInstance(): Fragment {
            return ProfileFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        avatar = view.findViewById(R.id.avatarImage)
        levelName = view.findViewById(R.id.levelName)
        progressNextLevel = view.findViewById(R.id.progressNextLevel)

        // The views are bound above first because showProfile calls showLoadingProgress at once,
        // and reading an unset lateinit field would throw.
        val dataProvider = ProfileProviderImpl(context, loaderManager)
        val presenter = ProfilePresenter(dataProvider, this)
        presenter.showProfile()

        return view
    }


    override fun showLoadingProgress() {
        loadingProgress.visibility = View.VISIBLE
    }

    override fun hideLoadingProgress() {
        loadingProgress.visibility = View.GONE

    }

    /**
     * The presenter hides the loading indicator before it calls this.
     */
    override fun showProfile(profile: Profile) {
        avatar.setImageResource(profile.avatarDrawableRes)
        levelName.setText(profile.levelName)
        progressNextLevel.progress = profile.progressNextLevel
    }
}
