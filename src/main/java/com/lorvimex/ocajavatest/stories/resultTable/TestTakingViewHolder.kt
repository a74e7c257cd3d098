/*
 * Shows one test session as a row: the percent score as text and as the progress bar value, plus
 * the formatted date the test was taken. Click listeners on the row and on its two buttons are
 * registered once at construction. They report the holder's current adapterPosition to the Events
 * listener, so the same holder can be rebound to other sessions.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.lorvimex.ocajavatest.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class TestTakingViewHolder(view: View, private val eventsListener: Events) : RecyclerView.ViewHolder(view) {

    interface Events {
        fun onTestSessionSelected(view: View, position: Int)
        fun onReviewClicked(position: Int)
        fun onReviewResultsClicked(position: Int)
    }

    private val mPercents = view.findViewById<TextView>(R.id.progress_value)
    private val mTakingDate = view.findViewById<TextView>(R.id.takingDate)
    private val mProgressPercents = view.findViewById<ProgressBar>(R.id.progress_bar)


    init {
        view.setOnClickListener { v -> eventsListener.onTestSessionSelected(v, adapterPosition) }
        view.findViewById<View>(R.id.reviewButton).setOnClickListener { eventsListener.onReviewClicked(adapterPosition) }
        view.findViewById<View>(R.id.reviewResultButton).setOnClickListener { eventsListener.onReviewResultsClicked(adapterPosition) }
    }


    fun show(testSessionDb: TestSessionEntity) {
        mPercents.text = testSessionDb.percentsResult.toString()
        // The pattern dd MMMM, yyyy gives a two-digit day, the full month name in the device
        // locale and a four-digit year.
        val simpleDate = SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault()).format(Date(testSessionDb
            .takingTimeMilliseconds))
        mTakingDate.text = simpleDate
        mProgressPercents.progress = testSessionDb.percentsResult
    }
}
