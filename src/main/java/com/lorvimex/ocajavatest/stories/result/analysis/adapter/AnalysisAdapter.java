/*
 * Feeds a list of ExamAnalyse items into a RecyclerView. Each row is inflated from
 * list_item_analysis_exam and filled by AnalysisViewHolder.show for its position.
 */
package com.lorvimex.ocajavatest.stories.result.analysis.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.result.analysis.ExamAnalyse;

import java.util.List;

public class AnalysisAdapter extends RecyclerView.Adapter<AnalysisViewHolder> {
    private List<ExamAnalyse> mExamAnalyses;
    public AnalysisAdapter(List<ExamAnalyse> examAnalyses) {
        // The list is kept by reference, not copied; its size at each call sets the row count.
        mExamAnalyses = examAnalyses;
    }

    @Override
    public AnalysisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_analysis_exam, parent, false);
        return new AnalysisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnalysisViewHolder holder, int position) {
        holder.show(mExamAnalyses.get(position));
    }

    @Override
    public int getItemCount() {
        return mExamAnalyses.size();
    }
}
