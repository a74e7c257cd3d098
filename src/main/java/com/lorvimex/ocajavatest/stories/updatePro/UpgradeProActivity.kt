/*
 * Shows the screen that promotes the pro version: pages in a ViewPager with a dot TabLayout, a
 * price label, and a button that opens the details of the pro package. UpdateProPriceProvider is
 * started in onCreate and stopped in onDestroy. While running, it reports back through
 * onProductsAvailable, which fills in the price. The pro package name comes from AppAdsInfo, and
 * the activity finishes when that name is missing.
 */
package com.lorvimex.ocajavatest.stories.updatePro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.customViews.AppAdsInfo
import com.lorvimex.ocajavatest.stories.donate.ProductViewModel
import com.lorvimex.ocajavatest.util.internet.ApplicationDetailsHelper

class UpgradeProActivity : AppCompatActivity(), UpdateProPriceProvider.DonateEvents {
    private lateinit var proPackageName: String
    private lateinit var proPriceProvider: UpdateProPriceProvider
    private lateinit var proPriceTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        setContentView(R.layout.activity_upgrade_pro)

        proPriceTextView = findViewById(R.id.proVersionPrice)
        // The dash stays as a placeholder until the provider reports a price.
        proPriceTextView.text = "-"

        proPriceProvider = UpdateProPriceProvider(this)
        proPriceProvider.setEventsListener(this)
        // The provider is started before the package check, so even a finishing activity keeps it
        // running until onDestroy stops it.
        proPriceProvider.start()

        // Stays 0 when AppAdsInfo has no question information.
        var proVersionQuestions = 0
        val adsInfo = AppAdsInfo(this)

        if (adsInfo.hasQuestionInformation()) {
            proVersionQuestions = adsInfo.proQuestionsCount
        }
        val packageName = adsInfo.proPackageName

        // finish only schedules the close, and the rest of onCreate still runs.
        if (packageName == null) {
            finish()
        } else {
            proPackageName = packageName
        }

        val pagerAdapter = UpgradeProAdapter(supportFragmentManager, this, proVersionQuestions)

        // Set up the ViewPager with the sections adapter.
        val viewPager: ViewPager = findViewById(R.id.container)
        viewPager.adapter = pagerAdapter

        val tabLayout: TabLayout = findViewById(R.id.dotsIndicator)
        // The second argument is autoRefresh, so the dots follow any change in the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager, true)


        findViewById<View>(R.id.upgradeProButton)
                .setOnClickListener {
                    ApplicationDetailsHelper.showDetails(proPackageName, this)
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the start call in onCreate so the provider does not keep reporting to a
        // destroyed activity.
        proPriceProvider.stop()
    }

    override fun onProductsAvailable(products: List<ProductViewModel>) {
        // A price is shown only when exactly one product arrives; with zero or several products
        // the dash remains.
        if (products.size == 1) {
            proPriceTextView.text = products[0].price
        }
    }

    companion object {
        /**
         * The only caller-facing way to open this screen shown here; it needs no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, UpgradeProActivity::class.java)
            context.startActivity(intent)
        }
    }
}
