/*
 * Binds a fixed list of test sessions to RecyclerView rows and turns click positions back into
 * session ids for its own Events listener. Each TestTakingViewHolder it creates reports clicks to
 * this adapter, which looks up the session at that position and forwards its TestSessionId.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.lorvimex.ocajavatest.R

internal class TestTakingAdapter(private val mTestTakings: List<TestSessionEntity>, private val mEventsListener: Events) : RecyclerView.Adapter<TestTakingViewHolder>(), TestTakingViewHolder.Events {

    internal interface Events {
        fun onReviewTestSession(sessionId: Int)

        fun onReviewTestResults(sessionId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestTakingViewHolder {
        // Rows are inflated without being attached to the parent, because RecyclerView adds them
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_test_taking, parent, false)
        return TestTakingViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: TestTakingViewHolder, position: Int) {
        holder.show(mTestTakings[position])
    }

    override fun getItemCount(): Int {
        return mTestTakings.size
    }


    override fun onReviewClicked(position: Int) {
        mEventsListener.onReviewTestSession(mTestTakings[position].TestSessionId)
    }

    override fun onReviewResultsClicked(position: Int) {
        mEventsListener.onReviewTestResults(mTestTakings[position].TestSessionId)
    }

    /**
     * Whole-row taps are received but ignored; only the two buttons lead anywhere.
     */
    override fun onTestSessionSelected(view: View, position: Int) {

    }
}
