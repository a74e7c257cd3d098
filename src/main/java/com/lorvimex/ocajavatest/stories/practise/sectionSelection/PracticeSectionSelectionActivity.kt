/*
 * Hosts the practice section picker: it reads the ShowOnlyExams extra and passes it to a
 * SectionPagerAdapter that backs the tabbed ViewPager. The screen ends with a SectionSelection
 * packed into the result intent. That result comes either from the two buttons here or from
 * SectionSelectionFragment, which sets the result on this activity and finishes it. Callers should
 * launch it through the companion functions so that the extra and REQUEST_CODE match what is read
 * back.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.solbetix.sybextestslibrary.utils.StyleManager
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.SectionPagerAdapter

class PracticeSectionSelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        StyleManager.applyTransition(window)
        super.onCreate(savedInstanceState)
        StyleManager.applyWhiteTheme(window)
        setContentView(R.layout.activity_practice_section_selection)

        // A missing extra defaults to false, which shows both the Sections and Filters tabs.
        val onlyExams = intent.getBooleanExtra("ShowOnlyExams", false)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = SectionPagerAdapter(onlyExams, supportFragmentManager)
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)

        findViewById<View>(R.id.cancelSelection).setOnClickListener { this.cancelSelection() }
        findViewById<View>(R.id.practiceAll).setOnClickListener { this.practiceAll() }
    }

    /**
     * Returns RESULT_OK with an AllQuestions selection; the empty strings and the -1 count carry
     * no section detail.
     */
    private fun practiceAll() {
        val selection = SectionSelection(SectionSelection.SectionType.AllQuestions, "", -1, "")
        setResult(Activity.RESULT_OK, selection.packIntent())
        finish()
    }

    /**
     * Packs the same AllQuestions selection as practiceAll, so callers can tell the two apart only
     * by RESULT_CANCELED.
     */
    private fun cancelSelection() {
        val selection = SectionSelection(SectionSelection.SectionType.AllQuestions, "", -1, "")
        setResult(Activity.RESULT_CANCELED, selection.packIntent())
        finish()
    }

    companion object {
        /**
         * Both launchers pass this to startActivityForResult, and the caller's onActivityResult
         * matches on it.
         */
        const val REQUEST_CODE = 1567

        fun startWithAnimation(context: Activity, showOnlyExams: Boolean = false) {
            val intent = Intent(context, PracticeSectionSelectionActivity::class.java)
            intent.putExtra("ShowOnlyExams", showOnlyExams)
            // If an instance already exists in the task, the activities above it are cleared, and
            // SINGLE_TOP makes that instance receive the intent instead of being recreated.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Scene transition is used from Lollipop on, except on API 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                context.startActivityForResult(intent, REQUEST_CODE,
                        ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
            } else {
                context.startActivityForResult(intent, REQUEST_CODE)
            }
        }

        fun start(context: Activity, showOnlyExams: Boolean = false) {
            val intent = Intent(context, PracticeSectionSelectionActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("ShowOnlyExams", showOnlyExams)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
