/*
 * Binds the analysis screen's list and progress view, and shows exam results as a vertical list by
 * building a new AnalysisAdapter on each showExams call.
 */
package com.lorvimex.ocajavatest.stories.result.analysis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.result.analysis.adapter.AnalysisAdapter;

import java.util.List;

public class TestAnalysisViewImpl implements TestAnalysisView {
    private final RecyclerView mRecyclerView;
    private final View mProgress;
    TestAnalysisViewImpl(View v) {
        mRecyclerView = v.findViewById(R.id.recyclerView);
        mProgress = v.findViewById(R.id.loadingProgress);
        // RecyclerView draws no items without a layout manager, so it is set before any adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
    }
    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE also frees the space the progress view took in the layout.
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void showExams(List<ExamAnalyse> examsList) {
        mRecyclerView.setAdapter(new AnalysisAdapter(examsList));
    }
}
