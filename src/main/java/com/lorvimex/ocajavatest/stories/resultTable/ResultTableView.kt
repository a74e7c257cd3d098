/*
 * Renders a list of test sessions twice: as a RecyclerView of rows through TestTakingAdapter and
 * as a filled line chart of percent scores. The constructor styles the chart and its axes once,
 * and each showSessions call replaces the adapter and rebuilds the chart data. Taps on the row
 * buttons come back through the adapter's Events and open the review or result screen for that
 * session id.
 */
package com.lorvimex.ocajavatest.stories.resultTable

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.solbetix.sybextestslibrary.database.testSession.TestSessionEntity
import com.lorvimex.ocajavatest.R
import com.lorvimex.ocajavatest.stories.result.ResultActivity
import com.lorvimex.ocajavatest.stories.reviewTestSession.ReviewTestSessionActivity

internal class ResultTableView(view: View) : TestTakingAdapter.Events {

    private val mTableList: RecyclerView = view.findViewById(R.id.content_list)
    private val mLineChart: LineChart = view.findViewById(R.id.lineChart)

    init {
        mLineChart.setNoDataText("No results available")
        mLineChart.setNoDataTextColor(ContextCompat.getColor(mLineChart.context, R.color.newBlue))
        setUpChart()
        setUpLeftAxis()
        setUpRightAxis()
        setUpXAxis()
        mTableList.layoutManager = LinearLayoutManager(view.context)
    }

    internal fun showSessions(testSessions: List<TestSessionEntity>) {
        // A new adapter is created on every call, so the rows always match the latest sessions
        // passed in.
        val adapter = TestTakingAdapter(testSessions, this)
        mTableList.adapter = adapter
        showChart(testSessions)
    }

    override fun onReviewTestSession(sessionId: Int) {
        ReviewTestSessionActivity.start(mTableList.context, sessionId)
    }

    override fun onReviewTestResults(sessionId: Int) {
        ResultActivity.start(mTableList.context, sessionId)
    }

    private fun showChart(testSessions: List<TestSessionEntity>) {
        // With an empty list the chart keeps its previous data, or shows the no-data text if it
        // never had any.
        if(testSessions.isEmpty()) return
        val entries = ArrayList<Entry>()

        // Walks the list from its last element to its first and assigns x positions from 1 upward;
        // for three sessions, index 2 gets x=1 and index 0 gets x=3, so the chart plots the list
        // in reverse order.
        var entryIndex = 1
        for (i in testSessions.size - 1 downTo 0) {
            val percents = testSessions[i].percentsResult
            entries.add(Entry(entryIndex.toFloat(), percents.toFloat()))
            entryIndex++
        }

        val lineDataSet = LineDataSet(entries, "")
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawFilled(true)
        lineDataSet.color = ContextCompat.getColor(mLineChart.context, R.color.newBlue)
        lineDataSet.valueTextSize = 14f
        lineDataSet.circleColor = ContextCompat.getColor(mLineChart.context, R.color.newBlue)
        lineDataSet.circleRadius = 5.0f

        // Gradient drawable fills need API 18 or newer, so older devices fall back to a solid blue
        // fill.
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.fillDrawable = ContextCompat.getDrawable(mLineChart.context, R.drawable.gradient_blue)
        } else {
            lineDataSet.fillColor = Color.BLUE
        }


        val lineData = LineData(lineDataSet)
        // Point labels show the score truncated to a whole number, so 73.0 prints as 73.
        lineData.setValueFormatter(object : IValueFormatter {
            override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
                return Integer.toString(value.toInt())
            }
        })
        mLineChart.data = lineData
        mLineChart.invalidate()
    }

    private fun setUpChart() {
        mLineChart.animateY(600, Easing.EasingOption.EaseInCubic)
        mLineChart.setDrawGridBackground(false)
        mLineChart.description.isEnabled = false
        mLineChart.legend.isEnabled = false
    }

    private fun setUpLeftAxis() {
        val axisLeft = mLineChart.axisLeft
        axisLeft.setDrawLabels(true)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawAxisLine(true)
        // The left axis is pinned to 0..100 so every session's score is drawn on the same percent
        // scale.
        axisLeft.axisMaximum = 100f
        axisLeft.axisMinimum = 0f
    }

    /**
     * The right axis and the x axis are hidden completely, leaving only the left percent scale
     * visible.
     */
    private fun setUpRightAxis() {
        val rightAxis = mLineChart.axisRight
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawLabels(false)
    }

    private fun setUpXAxis() {
        val xAxis = mLineChart.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)
    }
}
