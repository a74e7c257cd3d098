/*
 * Hosts the dashboard, a tabbed screen whose ViewPager pages come from DashboardPagerAdapter and
 * whose tab strip is linked to that pager. Launched through the companion start, it applies the
 * white theme before inflating the layout. Its floating action button simply closes the screen.
 */
package com.lorvimex.ocajavatest.stories.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R

class DashboardActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DashboardActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        setContentView(R.layout.activity_dashboard)
        val viewPager = findViewById<ViewPager>(R.id.container)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)

        viewPager.setAdapter(DashboardPagerAdapter(getSupportFragmentManager()))
        // A click only finishes the activity, and the back stack decides what shows next.
        findViewById<View>(R.id.floatingActionButton).setOnClickListener({ view ->
            finish()
        })
    }
}
