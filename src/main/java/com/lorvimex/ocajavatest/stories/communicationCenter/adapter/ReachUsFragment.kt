/*
 * Builds the contact page from three cells. Tapping the rating or Facebook cell records the action
 * through RateProviderImpl and then refreshes the bonus labels. The email cell hands off to
 * EmailSender. updateBonusValues runs at creation and after each recorded tap, so the labels
 * follow which actions are still untaken.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvimex.ocajavatest.FlavourSettingsImpl
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.customViews.CommunicationCellView
import com.lorvimex.ocajavatest.stories.communicationCenter.EmailSender
import com.lorvimex.ocajavatest.stories.store.RateProviderImpl

class ReachUsFragment : Fragment() {

    private lateinit var writeReview: CommunicationCellView
    private lateinit var sendEmail: CommunicationCellView
    private lateinit var followFb: CommunicationCellView

    companion object {
        fun newInstance(): Fragment = ReachUsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_reach_us, container, false)
        writeReview = rootView.findViewById(R.id.writeReview)
        sendEmail = rootView.findViewById(R.id.sendEmail)
        followFb = rootView.findViewById(R.id.followUsFb)

        writeReview.setOnClickListener {
            // Each tap makes its own RateProviderImpl, and updateBonusValues then reads the flags
            // through another new instance.
            RateProviderImpl(context!!).rateUsClicked()
            updateBonusValues()
        }
        followFb.setOnClickListener {
            RateProviderImpl(context!!).likeUsFbClicked()
            updateBonusValues()
        }
        sendEmail.setOnClickListener {
            // Uses the tapped view's context, and passes rootView as the anchor for the Snackbar
            // shown when there is no mail client.
            val emailSender = EmailSender(it.context)
            emailSender.send(rootView)
        }
        updateBonusValues()
        return rootView
    }

    // Free version only: show the bonus questions still available for actions not yet taken
    private fun updateBonusValues() {
        // A cell gets 5 only while its flag is false and the build is not pro; otherwise it gets
        // 0, which hides the badge. For example, in the free build with rating tapped but
        // Facebook not, only followFb shows 5.
        val isPro = FlavourSettingsImpl(context!!).isPro()
        val rateProvider = RateProviderImpl(context!!)
        followFb.bonusQstNumber = if (!rateProvider.wasLikeUsFbClicked && !isPro) 5 else 0

        writeReview.bonusQstNumber = if (!rateProvider.wasRateUsClicked && !isPro) 5 else 0
    }

}
