/*
 * Displays three progress counts, both as numbers in circle views and as slices of an animated pie
 * chart. Each constructor inflates the layout, caches the child views and builds the slice colour
 * list once. showProgress then rebuilds the chart data from a view model on every call. The fields
 * are nullable and read through ?., so a view missing from the layout is skipped instead of
 * failing.
 */
package com.solbetix.sybextestslibrary.customViews

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.solbetix.sybextestslibrary.R
import com.solbetix.sybextestslibrary.ui.mainMenu.userProgress.UserProgressViewModel

class UserProgressView:FrameLayout,IMenuProgressView {


    private var mPieChart: PieChart? = null
    private var mCorrectCount: TextInCircleView? = null
    private var mAttemptedCount: TextInCircleView? = null
    private var mRemainingCount: TextInCircleView? = null
    /**
     * Colours are positional: index 0 colours the first entry (remaining), 1 attempted and 2
     * correct, following the entry order in showProgress.
     */
    private var mColorsPie: List<Int>? = null


    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context)
    }



    /**
     * Registers the listener on the whole view, so a tap on the chart or the circles triggers it.
     */
    fun setClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }


    private fun inflate(context: Context) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_menu_user_progress, this, true)
        mPieChart = view.findViewById(R.id.pieChart)
        mCorrectCount = view.findViewById(R.id.correctAnswersCount)
        mAttemptedCount = view.findViewById(R.id.attemptedQuestionsCount)
        mRemainingCount = view.findViewById(R.id.remainedQuestionsCount)
        // Legend and description are hidden, leaving only the slices.
        mPieChart?.legend?.isEnabled = false
        mPieChart?.description?.isEnabled = false
        mColorsPie = arrayListOf(ContextCompat.getColor(context, R.color.resultScreenUnAnswerBackground),
                ContextCompat.getColor(context, R.color.resultScreenUnknownAnswerBackground),
                ContextCompat.getColor(context,  R.color.resultScreenCorrectAnswerBackground))

    }


    override fun showProgress(viewModel: UserProgressViewModel) {
        mCorrectCount?.setNumber(viewModel.correctAnsweredCnt)
        mAttemptedCount?.setNumber(viewModel.attemptedCnt)
        mRemainingCount?.setNumber(viewModel.remainingCnt)
        // Entry order must match mColorsPie; with 10 remaining, 5 attempted and 3 correct, the
        // slices take 10/18, 5/18 and 3/18 of the circle.
        val entries=ArrayList<PieEntry>()
        entries.add(PieEntry(viewModel.remainingCnt.toFloat()))
        entries.add(PieEntry(viewModel.attemptedCnt.toFloat()))
        entries.add(PieEntry(viewModel.correctAnsweredCnt.toFloat()))
        // The empty label is never shown because the legend is disabled.
        val dataSet = PieDataSet(entries, "")
        dataSet.sliceSpace = 3f
        // Assigned on every call, so all three entries always reuse the colour list built at
        // inflation.
        dataSet.colors = mColorsPie
        dataSet.valueTextColor = Color.WHITE
        val data = PieData(dataSet)
        mPieChart?.data = data
        // The slices animate in over 1400 ms, and invalidate asks for a redraw with the new data.
        mPieChart?.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        mPieChart?.invalidate()
    }
}
