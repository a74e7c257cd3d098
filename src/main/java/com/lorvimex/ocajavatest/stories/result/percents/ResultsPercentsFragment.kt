/*
 * Shows the percent score of one saved test session. newInstance puts the id into the arguments,
 * and onCreate reads it back into testSessionId. onCreateView runs after onCreate and passes the
 * id to a session provider built by TestSessionProviderFactory. That provider feeds a
 * SinchronResultsPercentsProvider, and the presenter's calculatePercents fills the view.
 */
package com.lorvimex.ocajavatest.stories.result.percents

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.percents.dataProvider.SinchronResultsPercentsProvider
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProviderFactory

/**
 * Shows the percent result of one test session; the session id arrives in the arguments under
 * "SessionId".
 */
class ResultsPercentsFragment : Fragment() {

    /**
     * Stays -1 when the arguments are missing or lack the key, and -1 then goes to the factory
     * unchanged.
     */
    private var testSessionId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        testSessionId = arguments?.getInt("SessionId", -1) ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_results_percents, container, false)
        val resultsPercentsView = ResultsPercentsView(view)
        // Throws when the fragment has no attached context.
        val context = context!!
        val sessionProvider = TestSessionProviderFactory.create(context, loaderManager, testSessionId)
        val provider = SinchronResultsPercentsProvider(context, sessionProvider)
        ResultsPercentsPresenter(resultsPercentsView, provider).calculatePercents()
        return view
    }

    companion object {

        fun newInstance(sessionId: Int): Fragment {
            val fragment = ResultsPercentsFragment()
            val args = Bundle()
            args.putInt("SessionId", sessionId)
            fragment.arguments = args
            return fragment
        }
    }
}
