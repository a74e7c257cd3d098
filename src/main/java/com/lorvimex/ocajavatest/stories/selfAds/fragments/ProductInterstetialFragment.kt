/*
 * Shows one product interstitial: an image, a message, and buttons to open the app's store details
 * or to close. The model reaches the fragment as Gson JSON in its arguments under "Model" and is
 * decoded in onCreate. It then fills the view built in onCreateView. Both buttons finish the host
 * activity.
 */
package com.lorvimex.ocajavatest.stories.selfAds.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.selfAds.models.ProductInterstetialAdModel
import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper
import com.squareup.picasso.Picasso

class ProductInterstetialFragment : Fragment(), View.OnClickListener {
    companion object {
        fun newInstance(model: ProductInterstetialAdModel): Fragment {
            val bundle=Bundle()
            // onCreate reads the JSON back using this same "Model" key.
            bundle.putString("Model",Gson().toJson(model))
            val fragment = ProductInterstetialFragment()
            fragment.arguments=bundle
            return fragment
        }
    }

    private var mModel: ProductInterstetialAdModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty string, and Gson yields null for empty input.
        // That leaves mModel null, and onCreateView then closes the activity.
        val args=arguments?.getString("Model")?:""
        mModel = Gson().fromJson(args, ProductInterstetialAdModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_product_interstetial, container, false)
        if (mModel == null) {
            // Without a model the activity is closed, but the inflated view is still returned with
            // nothing filled in.
            activity?.finish()
        } else {
            val message=view.findViewById<TextView>(R.id.message)
            val download=view.findViewById<TextView>(R.id.downloadApp)
            val image=view.findViewById<ImageView>(R.id.productImage)
            message.text=mModel!!.message
            download.setOnClickListener(this)
            view.findViewById<View>(R.id.closeInterstetialButton).setOnClickListener(this)
            // Picasso fetches the image from urlImage and sets it on the ImageView asynchronously.
            val picasso = Picasso.with(context)
            picasso.load(mModel!!.urlImage).into(image)
        }
        return view

    }

    override fun onClick(v: View) {
        // Clicks that arrive after the fragment has lost its activity are ignored.
        val activity=activity?:return
        when(v.id){
            R.id.downloadApp->{
                mModel?.let {
                    // The activity finishes only after the details screen is requested, and only
                    // when a model exists. Otherwise the tap does nothing.
                    ApplicationDetailsHelper.showDetails(it.packageName, context)
                    activity.finish()
                }
            }
            R.id.closeInterstetialButton->activity.finish()
        }
    }


}
