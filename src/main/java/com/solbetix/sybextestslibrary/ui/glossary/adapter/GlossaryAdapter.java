/*
 * Feeds glossary entries to a RecyclerView. It inflates one list_item_glossary row per needed view
 * and binds the entry at each position, while setEntries swaps in a new list and redraws all rows.
 */
package com.solbetix.sybextestslibrary.ui.glossary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solbetix.sybextestslibrary.R;
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.GlossaryEntry;

import java.util.ArrayList;
import java.util.List;

public class GlossaryAdapter extends RecyclerView.Adapter<GlossaryViewHolder> {

    /**
     * Held by reference, not copied, so changing the caller's list afterwards also changes what
     * this adapter reads.
     */
    private List<GlossaryEntry> mEntries;

    public GlossaryAdapter(){
        this.mEntries = new ArrayList<>();
    }

    public GlossaryAdapter(List<GlossaryEntry> entries){
        mEntries = entries;
    }

    @Override
    public GlossaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passes false so the RecyclerView, not the inflater, attaches the row to the parent.
        View v = layoutInflater.inflate(R.layout.list_item_glossary, parent, false);
        return new GlossaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GlossaryViewHolder holder, int position) {
        holder.show(mEntries.get(position));
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    public void setEntries(List<GlossaryEntry> entries){
        this.mEntries = entries;
        notifyDataSetChanged();
    }
}
