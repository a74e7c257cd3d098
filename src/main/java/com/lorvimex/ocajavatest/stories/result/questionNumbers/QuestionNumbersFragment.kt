/*
 * Shows a grid of per-question result entries for one test session and opens a question detail
 * screen when an entry is picked. The session id travels in the fragment arguments under
 * "SessionId", and onCreate reads it. onCreateView builds the session provider, wraps it in a
 * question-answered provider and starts a presenter. The presenter later calls
 * showQuestionsNumbers, which puts the view models into a new adapter.
 */
package com.lorvimex.ocajavatest.stories.result.questionNumbers

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.responseAnalyse.ResponseQuestionActivity
import com.lorvimex.ocajavatest.stories.result.questionNumbers.adapter.ResponseResultAdapter
import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.QuestionAnsweredProvider
import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.ResponseQuestionViewModel
import com.lorvimex.ocajavatest.stories.result.questionNumbers.provider.SinchronQuestionAnsweredProvider
import com.lorvimex.ocajavatest.stories.testSession.TestSessionProviderFactory

class QuestionNumbersFragment : Fragment(), QuestionsNumbersView, ResponseResultAdapter.ResponseResultAdapterEvents{
    /**
     * Stays -1 when the fragment was created without arguments, and that value is passed to the
     * session provider factory.
     */
    private var testSessionId = -1
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        testSessionId = arguments?.getInt("SessionId") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_question_numbers, container, false)
        recyclerView = view.findViewById<RecyclerView>(R.id.content_list)

        // The column count comes from resources rather than being fixed in code.
        val valuesInRow = view.context.resources.getInteger(R.integer.values_in_row_result)
        recyclerView.layoutManager = GridLayoutManager(view.context, valuesInRow)

        // The presenter is not kept in a field. It registers itself as the provider's listener in
        // its constructor, which is how results reach this fragment.
        val provider = getProvider()
        val presenter = QuestionNumbersPresenter(provider, this)
        presenter.showQuestionNumbers()

        return view
    }

    private fun getProvider() : QuestionAnsweredProvider{
        // Needs the fragment to be attached, because context is forced non-null here.
        val sessionProvider = TestSessionProviderFactory.create(context!!, loaderManager, testSessionId)
        return SinchronQuestionAnsweredProvider(sessionProvider)
    }

    /**
     * Replaces the adapter each time results arrive. The load only starts after recyclerView has
     * been assigned in onCreateView.
     */
    override fun showQuestionsNumbers(questionNumbers: List<ResponseQuestionViewModel>) {
        val adapter = ResponseResultAdapter(questionNumbers, this)
        recyclerView.adapter = adapter
    }

    override fun onResponseSelected(questionId: Int, selectedAnswerIds: List<Int>) {
        ResponseQuestionActivity.start(context!!, questionId, selectedAnswerIds as ArrayList<Int>)
    }

    companion object {
        /**
         * The key written here must match the one read in onCreate.
         */
        fun newInstance(sessionId: Int) : Fragment{
            val fragment = QuestionNumbersFragment()

            val bundle = Bundle()
            bundle.putInt("SessionId", sessionId)
            fragment.arguments = bundle

            return fragment
        }
    }
}
