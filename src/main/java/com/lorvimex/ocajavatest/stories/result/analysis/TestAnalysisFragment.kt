/*
 * Shows the per-chapter analysis of one test session. The session id arrives in the arguments
 * under "SessionId" and is read in onCreate. onCreateView then inflates the layout and wraps it in
 * a view. It builds a presenter over a provider and starts the analysis straight away.
 */
package com.lorvimex.ocajavatest.stories.result.analysis

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.analysis.dataProvider.AnalysisProvider
import com.lorvimex.ocajavatest.stories.result.analysis.dataProvider.SinchronAnalysisProvider
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProviderFactory

class TestAnalysisFragment : Fragment() {

    private var testSessionId = -1

    /**
     * Each read builds a new provider from the factory, using the current context, loader manager
     * and session id. It needs the fragment to be attached, because context!! throws when context
     * is null.
     */
    private val provider: AnalysisProvider
        get() {
            val context = context!!
            val provider = TestSessionProviderFactory.create(context, loaderManager, testSessionId)
            return SinchronAnalysisProvider(context, provider)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give -1.
        testSessionId = arguments?.getInt("SessionId", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_test_analysis, container, false)
        val testAnalysisView = TestAnalysisViewImpl(view)
        val presenter = TestAnalysisPresenter(testAnalysisView, provider)
        // The analysis is requested every time the view is created, so recreating the view runs it
        // again.
        presenter.executeAnalysis()
        return view
    }

    companion object {

        fun newInstance(sessionId: Int): Fragment {
            val fragment = TestAnalysisFragment()
            val args = Bundle()
            args.putInt("SessionId", sessionId)
            fragment.arguments = args
            return fragment
        }
    }
}
