/*
 * Holds one analysis row's name and progress text views. They are looked up once when the row is
 * created, and show refills them each time the row is bound to another exam.
 */
package com.lorvimex.ocajavatest.stories.result.analysis.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.result.analysis.ExamAnalyse;

public class AnalysisViewHolder extends RecyclerView.ViewHolder {
    private TextView mProgress;
    private TextView mExamName;
    public AnalysisViewHolder(View itemView) {
        super(itemView);
        mExamName = itemView.findViewById(R.id.examName);
        mProgress = itemView.findViewById(R.id.progress);
    }

    void show(ExamAnalyse examAnalyse) {
        mExamName.setText(examAnalyse.getExamName());
        mProgress.setText(examAnalyse.getPercents());
    }
}
