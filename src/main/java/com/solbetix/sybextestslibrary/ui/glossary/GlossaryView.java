/*
 * Wraps the glossary screen's views: a progress indicator, a list backed by a glossary adapter,
 * and a search field. The presenter drives it through the package-private show and hide methods.
 * Each edit of the search text is passed back to the registered listener as the field's full
 * current text.
 */
package com.solbetix.sybextestslibrary.ui.glossary;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solbetix.sybextestslibrary.R;
import com.solbetix.sybextestslibrary.ui.glossary.adapter.GlossaryAdapter;
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.GlossaryEntry;

import java.util.List;

public class GlossaryView implements TextWatcher {
    private final View mProgress;
    private final RecyclerView mRecyclerView;
    private final TextInputEditText mSearchText;
    private final GlossaryAdapter mAdapter;
    private Events mEventsListener;

    public GlossaryView(View parentView){
        mProgress = parentView.findViewById(R.id.loadingProgress);
        mRecyclerView = parentView.findViewById(R.id.glossaryList);
        mSearchText = parentView.findViewById(R.id.searchTerm);
        mAdapter = new GlossaryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(parentView.getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A listener must be set with setEventsListener before the user edits the field, since
        // afterTextChanged calls it without a null check.
        mSearchText.addTextChangedListener(this);
    }

    void showLoadProgress(){
        mProgress.setVisibility(View.VISIBLE);
    }

    void hideLoadProgress(){
        // GONE rather than INVISIBLE, so the indicator stops taking space in the layout.
        mProgress.setVisibility(View.GONE);
    }

    void showGlossary(List<GlossaryEntry> glossary) {
        mAdapter.setEntries(glossary);
    }

    void setEventsListener(Events eventsListener){
        this.mEventsListener = eventsListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the whole field contents, not only the changed part, so each keystroke runs a
        // fresh search on the full term.
        mEventsListener.onUserSearched(s.toString());
    }

    interface Events {
        void onUserSearched(String searchTerm);
    }
}
