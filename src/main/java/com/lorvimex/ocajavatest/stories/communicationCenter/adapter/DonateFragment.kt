/*
 * Shows the donation options. On view creation it makes a DonateConnector, registers itself for
 * the connector's events and starts it. When products arrive, each one gets a thank-you message by
 * index and is listed in a RecyclerView, and button taps there lead to buyProduct. Activity
 * results go to the connector first and reach the superclass only if it did not handle them, and
 * the connector is stopped when the view is destroyed.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter.adapter

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.donate.DonateButtonsAdapter
import com.lorvimex.ocajavatest.stories.donate.DonateConnector
import com.lorvimex.ocajavatest.stories.donate.ProductViewModel

class DonateFragment : Fragment(), DonateConnector.DonateEvents, DonateButtonsAdapter.Events {
    companion object {
        fun newInstance(): Fragment = DonateFragment()
    }

    /**
     * Created in onCreateView, so every call uses ?. in case it runs before then.
     */
    private var donateConnector: DonateConnector? = null
    private lateinit var recyclerView: RecyclerView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_donate, container, false)
        recyclerView = view.findViewById(R.id.containerPrices) as RecyclerView
        // context!! throws if the fragment is detached; onCreateView runs only while it is
        // attached.
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        donateConnector = DonateConnector(activity)
        donateConnector?.setEventsListener(this)
        donateConnector?.start()
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("MPAndroidChart", "onActivityResult(" + requestCode + "," + resultCode + "," + data)
        // handled is null when there is no connector, and true == handled treats null like false,
        // so the result falls through to super.
        val handled: Boolean? = donateConnector?.onActivityResult(requestCode, resultCode, data)
        if (true == handled) {
            Log.d("MPAndroidChart", "onActivityResult handled by IABUtil.")
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with start() in onCreateView, so the connector lives exactly as long as the view.
        donateConnector?.stop()
    }

    override fun onProductsAvailable(products: List<ProductViewModel>) {
        val productsMessage = mutableListOf<String>()
        productsMessage.add("I like the app, here is my appreciation!")
        productsMessage.add("I'm impressed, polish it further!")
        productsMessage.add("Thank's for creating this project, here's a coffee (or some beer) for you!")
        productsMessage.add("Wow, I am stunned. Let me take you to the movies!")
        productsMessage.add("I really appreciate your work, let's grab some lunch!")
        productsMessage.add("That's some awesome stuff you did right there, dinner is on me!")
        // Messages are matched by position: product 0 gets the first message, product 2 the third,
        // and so on.
        for (i in 0..products.size - 1)
            products[i].message = productsMessage[i]

        // The adapter is set only after every message is filled in, and this fragment receives the
        // taps through onProductSelected.
        recyclerView.adapter = DonateButtonsAdapter(products, this)
    }

    override fun onProductSelected(skuItem: String?) {
        donateConnector?.buyProduct(skuItem)
    }

}
