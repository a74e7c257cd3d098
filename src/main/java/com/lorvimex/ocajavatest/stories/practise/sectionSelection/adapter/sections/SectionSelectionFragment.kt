/*
 * Shows one tab of the section picker as a list and returns the chosen SectionSelection to the
 * host activity. Its Type and exams-only flag come from the arguments written by newInstance.
 * onCreateView binds the views, then builds a SectionPresenter with a Sections or Filters
 * provider, and that presenter drives isLoadingProgressVisible and show. Tapping an entry may
 * first open ResumeOldSessionDialog, whose callbacks set shouldResume before closeScreen sets
 * RESULT_OK and finishes the activity.
 */
package com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbetix.sybextestslibrary.ui.SectionSelection
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.flashCards.dialog.ResumeOldSessionDialog
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.SectionView
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.listAdapter.SectionAdapter
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider.PracticeSectionsProvider
import com.lorvimex.ocajavatest.stories.practise.sectionSelection.adapter.sections.provider.SectionsProvider

class SectionSelectionFragment : Fragment(), SectionView, SectionAdapter.Events,
        ResumeOldSessionDialog.ResumeOldTestDialogEvents {

    private var showOnlyExams: Boolean = false
    private lateinit var type: Type
    private lateinit var loadingProgress: View
    private lateinit var sectionList: RecyclerView
    /**
     * The setter changes the progress view's visibility, so loadingProgress must already be bound
     * or the lateinit access throws.
     */
    override var isLoadingProgressVisible: Boolean = false
        set(loadingProgressVisible) {
            loadingProgress.visibility = if (loadingProgressVisible) View.VISIBLE else View.GONE
        }
    /**
     * Stays NothingSelected until the user taps an entry, which calls onSectionSelected.
     */
    private var userSelection: SectionSelection = SectionSelection(SectionSelection.SectionType.NothingSelected)

    /**
     * Each read builds a new provider, and onCreateView reads it once per view creation.
     */
    private val provider: SectionsProvider
        get() = when (type) {
            Type.Sections -> PracticeSectionsProvider(loaderManager, context!!)
            Type.Filters -> FiltersProvider(context!!)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOnlyExams = arguments?.getBoolean("ShowOnlyExams") ?: false

        val typeName = arguments?.getString("SectionType") ?: Type.Sections.name
        // valueOf throws IllegalArgumentException for an unknown name; newInstance always writes a
        // Type name, and missing arguments fall back to Sections.
        type = Type.valueOf(typeName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_section_selection, container, false)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        sectionList = view.findViewById(R.id.sectionList)

        // This runs after both views are bound because the presenter toggles the progress view at
        // once and may deliver sections before this line returns.
        SectionPresenter(provider, showOnlyExams, this).showSections()
        return view
    }

    override fun show(sectionViews: List<SectionSelection>) {
        sectionList.layoutManager = LinearLayoutManager(context!!)
        sectionList.adapter = SectionAdapter(sectionViews, this)
    }

    override fun onSectionSelected(sectionSelection: SectionSelection) {
        userSelection = sectionSelection
        // Exams-only mode skips the resume prompt; for example, a section with a saved session
        // closes straight away when showOnlyExams is true.
        val shouldAskUserForCertainSection = sectionSelection.hasSavedSession && !showOnlyExams
        if (shouldAskUserForCertainSection) {
            ResumeOldSessionDialog.show(fragmentManager!!, true, this)
        } else {
            closeScreen()
        }
    }

    override fun onResumeSession() {
        userSelection.shouldResume = true
        closeScreen()
    }

    override fun onStartNewSession() {
        userSelection.shouldResume = false
        closeScreen()
    }

    private fun closeScreen() {
        // When the fragment has no activity, nothing is set or finished.
        activity?.setResult(Activity.RESULT_OK, userSelection.packIntent())
        activity?.finish()
    }

    enum class Type {
        Sections,
        Filters
    }

    companion object {

        fun newInstance(sectionType: Type, showOnlyExams: Boolean): Fragment {
            val bundle = Bundle()
            bundle.putString("SectionType", sectionType.name)
            bundle.putBoolean("ShowOnlyExams", showOnlyExams)
            val fragment = SectionSelectionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
