/*
 * Shows an upgrade-to-pro interstitial from a model that travels as JSON. newInstance serialises
 * the model with Gson into the "Model" argument, and onCreate parses it back into mModel.
 * onCreateView hands the model to an MbUpgradeToProInterstetialView, together with the hosting
 * activity and the model's pro package name.
 */
package com.lorvimex.ocajavatest.stories.selfAds.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.selfAds.models.UpgradeProInterstetial

class UpgradeProInterstetialFragment : Fragment() {
    companion object {
        /**
         * The model travels as JSON in the arguments so it survives the fragment being recreated.
         */
        @JvmStatic
        fun newInstance(model: UpgradeProInterstetial): Fragment {
            val bundle = Bundle()
            bundle.putString("Model", Gson().toJson(model))
            val fragment = UpgradeProInterstetialFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mModel: UpgradeProInterstetial? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments?.getString("Model") ?: ""
        mModel = Gson().fromJson(args, UpgradeProInterstetial::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_upgrade_pro_interstetial, container, false)
        // The property is copied into a local val so that the null check smart-casts, which Kotlin
        // does not do for a mutable property.
        val model = mModel
        // Without a model nothing can be shown, so the hosting activity is closed.
        if (model == null) {
            activity?.finish()
        } else {
            val upgradeView = MbUpgradeToProInterstetialView(view, activity, model.proVersionPackageName)
            upgradeView.show(model)
        }
        // The inflated view is returned even when the hosting activity is being finished.
        return view
    }
}
