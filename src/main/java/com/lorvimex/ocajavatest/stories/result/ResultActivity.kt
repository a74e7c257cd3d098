/*
 * Shows the results screen for a finished test. On creation it applies a white theme, shows a
 * full-screen ad and records that the result screen was shown. It then fills a tabbed ViewPager
 * with pages built for the session id taken from the launching intent. The two start helpers
 * launch it with or without a "SessionId" extra; without the extra, the pages get -1.
 */
package com.lorvimex.ocajavatest.stories.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import android.support.v4.view.ViewPager

import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.commonLogic.InterstetialAddActivity
import com.lorvimex.ocajavatest.util.preferences.ResultPreferences

class ResultActivity : InterstetialAddActivity() {

    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        setContentView(R.layout.activity_result)

        showFullScreenAdd()
        ResultPreferences.resultScreenShowed(this)

        // setupViews must run before showAllTabs, because viewPager is lateinit and is only
        // assigned in setupViews.
        setupViews()
        showAllTabs()
    }

    private fun showAllTabs() {
        val pagerAdapter = ResultsScreenPagerAdapter(supportFragmentManager)
        // A null intent or a missing extra both give -1, matching the adapter's default.
        pagerAdapter.sessionId = intent?.getIntExtra("SessionId", -1) ?: -1
        viewPager.adapter = pagerAdapter
    }

    private fun setupViews() {
        findViewById<View>(R.id.floatingActionButton).setOnClickListener { v -> finish() }

        viewPager = findViewById<ViewPager>(R.id.container)
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ResultActivity::class.java)
            context.startActivity(intent)
        }

        fun start(context: Context, sessionId: Int) {
            val intent = Intent(context, ResultActivity::class.java)
            intent.putExtra("SessionId", sessionId)
            context.startActivity(intent)
        }
    }
}
