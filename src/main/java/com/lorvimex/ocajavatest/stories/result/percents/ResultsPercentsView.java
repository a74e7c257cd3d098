/*
 * Renders one test result: a three-slice pie chart of correct, wrong and unanswered counts with
 * the passing string in its centre, the same counts and the percent in rectangle views, the spent
 * and average times, and a status label that zooms in after the chart animates. The constructor
 * looks up views, configures the chart once and builds the slice colours. showResults fills
 * everything from a ResultsViewModel and can be called again to redraw.
 */
package com.lorvimex.ocajavatest.stories.result.percents;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.solbetix.sybextestslibrary.customViews.TextInRectangleView;
import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.result.percents.dataProvider.ResultsViewModel;

import java.util.ArrayList;
import java.util.List;

class ResultsPercentsView {
    private PieChart mPieChart;
    private final TextInRectangleView mCorrectAnswers, mIncorrectAnswers, mUnansweredAnswers, mTotalPercents;
    private final TextView mSpentTime, mAverageQuestionTime;
    private TextView mStatusIndicator;
    /**
     * Slice colours are in entry order: index 0 correct, 1 wrong, 2 unanswered. showResults must
     * add its entries in this same order.
     */
    private List<Integer> mColorsPie;
    ResultsPercentsView(View v) {
        mPieChart = v.findViewById(R.id.pieChart);
        mCorrectAnswers = v.findViewById(R.id.correctAnswers);
        mIncorrectAnswers = v.findViewById(R.id.wrongAnswers);
        mUnansweredAnswers = v.findViewById(R.id.unansweredAnswers);
        mTotalPercents = v.findViewById(R.id.totalPercents);
        mSpentTime = v.findViewById(R.id.timeSpent);
        mAverageQuestionTime = v.findViewById(R.id.averageQuestionTime);
        mStatusIndicator = v.findViewById(R.id.statusIndicator);


        // Legend and description are hidden, so the chart shows only slices, values and centre
        // text.
        mPieChart.getLegend().setEnabled(false);
        mPieChart.getDescription().setEnabled(false);
        Context context = v.getContext();

        mColorsPie = new ArrayList<>();
        mColorsPie.add(ContextCompat.getColor(context, R.color.correctAnsweredNumberColor));
        mColorsPie.add(ContextCompat.getColor(context, R.color.wrongAnsweredNumberColor));
        mColorsPie.add(ContextCompat.getColor(context, R.color.unansweredNumberColor));
    }

    void showResults(ResultsViewModel results) {
        mPieChart.setCenterText(results.getPassingString());
        mPieChart.setCenterTextColor(ContextCompat.getColor(mPieChart.getContext(), R.color.newBlue));
        List<PieEntry> yEntries = new ArrayList<>();
        yEntries.add(new PieEntry(results.getCorrectAnswersCnt()));
        yEntries.add(new PieEntry(results.getWrongAnswersCnt()));
        yEntries.add(new PieEntry(results.getUnansweredCnt()));

        // The empty label is unused since the legend is off.
        PieDataSet pieDataSet = new PieDataSet(yEntries, "");
        pieDataSet.setSliceSpace(3);
        pieDataSet.setColors(mColorsPie);
        pieDataSet.setValueTextColor(Color.WHITE);
        // Slice values are drawn as whole numbers: a count of 7 arrives as 7.0f and prints as 7.
        pieDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> String.valueOf( (int)value ));
        pieDataSet.setValueTextSize(15f);

        PieData pieData = new PieData(pieDataSet);
        mPieChart.setData(pieData);
        // The slices grow vertically over 1100 ms with ease-in-out.
        mPieChart.animateY(1100, Easing.EasingOption.EaseInOutQuad);
        mPieChart.invalidate();

        mCorrectAnswers.setNumber( results.getCorrectAnswersCnt() );
        mIncorrectAnswers.setNumber( results.getWrongAnswersCnt() );
        mUnansweredAnswers.setNumber( results.getUnansweredCnt() );
        mTotalPercents.setNumber( results.getPercents() );
        mSpentTime.setText( results.getSpentTime() );
        mAverageQuestionTime.setText( results.getAverageQuestionTime() );
        // The label is hidden and scaled to five times its size before the animation, so it first
        // appears large.
        mStatusIndicator.setVisibility(View.GONE);
        mStatusIndicator.setText(results.getPassingString());
        mStatusIndicator.setTextColor( results.getColorPassingString());
        mStatusIndicator.setScaleY(5f);
        mStatusIndicator.setScaleX(5f);
        // The 1500 ms delay outlasts the 1100 ms chart animation, so the label shrinks from 5x to
        // normal size over 300 ms after the pie has settled.
        mStatusIndicator.animate().setStartDelay(1500).scaleY(1).scaleX(1).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is restored only when the delayed animation actually starts.
                mStatusIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
