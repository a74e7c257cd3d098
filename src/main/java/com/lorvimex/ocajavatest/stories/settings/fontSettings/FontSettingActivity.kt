/*
 * Lets the user pick the app font by swiping a ViewPager of font pages and saving the shown page
 * with a button. onCreate starts a JSON question load with this activity as listener, then builds
 * the pager from the available fonts and jumps to the currently selected one. The pager's adapter
 * is the shared link: both the page callback and the click handler read font asset names from it
 * by position. Tapping save stores the current page's font in AppPreferences and closes the
 * screen.
 */
package com.lorvimex.ocajavatest.stories.settings.fontSettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.solbetix.sybextestslibrary.globalModels.CompilationOutput
import com.solbetix.sybextestslibrary.globalModels.QuestionsFile
import com.solbetix.sybextestslibrary.utils.assets.ApplicationFonts
import com.solbetix.sybextestslibrary.utils.preferences.AppPreferences
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.provider.AllQuestionsProvider
import com.lorvimex.ocajavatest.stories.practise.provider.JsonAllQuestionsProvider

class FontSettingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener, AllQuestionsProvider.Events,
        View.OnClickListener {

    /**
     * Set in onCreate before the page listener and click handler are attached, so both callbacks
     * can read it.
     */
    private lateinit var mViewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_setting)
        getAllQuestions()
        val applicationFonts = ApplicationFonts(this)
        mViewPager = findViewById(R.id.fontsScroller)
        val fonts = applicationFonts.getAllFontsAvailable()
        val adapter = FontPagerAdapter(supportFragmentManager, fonts)
        mViewPager.adapter = adapter
        mViewPager.addOnPageChangeListener(this)
        // Jumping without animation opens the pager directly on the saved font's page.
        mViewPager.setCurrentItem(applicationFonts.getIndexCurrentFontSelected(), false)

        findViewById<View>(R.id.saveUserSelectedFont).setOnClickListener(this@FontSettingActivity)
    }

    override fun onAllQuestionsAvailable(questionsFile: QuestionsFile,
                                         compilationOutput: CompilationOutput?) {
        //empty
    }

    override fun onPageScrolled(position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val adapter = mViewPager.adapter as FontPagerAdapter?
        adapter?.getFontAssetName(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    private fun getAllQuestions() {
        val allQuestionsProvider = JsonAllQuestionsProvider(this, this.supportLoaderManager)
        allQuestionsProvider.eventsListener = this
        allQuestionsProvider.getAllQuestions()
    }

    override fun onClick(v: View) {
        val currentItem = mViewPager.currentItem
        val adapter = mViewPager.adapter as FontPagerAdapter?
        if (adapter != null) {
            val fontAssetName = adapter.getFontAssetName(currentItem)
            AppPreferences.saveUserSelectedFont(this, fontAssetName)
        }
        finish()
    }

    companion object {

        /**
         * Passed to startActivityForResult so the caller can match this screen's result in
         * onActivityResult.
         */
        const val REQUEST_CODE = 101

        fun start(activity: Activity) {
            val intent = Intent(activity, FontSettingActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
