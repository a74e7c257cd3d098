/*
 * Opens a screen with a tab strip bound to a swipeable pager whose pages come from
 * CommunicationCenterAdapter. The adapter gets the pro flag, so the free build shows one page more
 * than the pro build.
 */
package com.lorvimex.ocajavatest.stories.communicationCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.FlavourSettingsImpl
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.communicationCenter.adapter.CommunicationCenterAdapter

class CommunicationCenterActivity : AppCompatActivity() {


    companion object {
        /**
         * Callers only need a Context, and no extras are passed.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CommunicationCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The white theme is applied to the window before setContentView inflates the layout.
        StyleManager.applyWhiteTheme(window)
        setContentView(R.layout.activity_communication_center)
        val viewPager: ViewPager = findViewById(R.id.viewPager)
        val tabs: TabLayout = findViewById(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
        // The adapter is attached after the tabs are linked, and the tab labels come from its
        // getPageTitle.
        viewPager.adapter = CommunicationCenterAdapter(supportFragmentManager, FlavourSettingsImpl(this).isPro())
    }
}
