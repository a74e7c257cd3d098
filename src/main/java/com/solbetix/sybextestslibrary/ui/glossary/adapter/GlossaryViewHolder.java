/*
 * Holds one glossary row's term and explanation text views, looked up once when the row is
 * created. It fills them from an entry each time the row is bound.
 */
package com.solbetix.sybextestslibrary.ui.glossary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solbetix.sybextestslibrary.R;
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.GlossaryEntry;

public class GlossaryViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTermTextView;
    private final TextView mExplanationTextView;

    public GlossaryViewHolder(View itemView) {
        super(itemView);
        mTermTextView = itemView.findViewById(R.id.term);
        mExplanationTextView = itemView.findViewById(R.id.explanation);
    }

    /**
     * Runs on every bind, so a recycled row is overwritten with the new entry's text.
     */
    public void show(GlossaryEntry entry) {
        mTermTextView.setText(entry.getTerm());
        mExplanationTextView.setText(entry.getExplanation());
    }
}
