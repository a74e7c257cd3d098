/*
 * Connects a glossary data source to its screen. The constructor registers itself as listener on
 * both sides. loadGlossary shows progress and asks the provider to load, and the provider's
 * callback stores the glossary, hides progress and shows every entry. Each later search filters
 * the stored glossary and pushes the matches to the view.
 */
package com.solbetix.sybextestslibrary.ui.glossary;

import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.GlossaryProvider;
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.Glossary;
import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.GlossaryEntry;

import java.util.List;

public class GlossaryPresenter implements GlossaryProvider.Events,
        GlossaryView.Events {

    private final GlossaryProvider mProvider;
    private final GlossaryView mView;
    /**
     * Starts as an empty glossary, so a search typed before loading finishes shows an empty list.
     */
    private Glossary mGlossary = new Glossary();

    public GlossaryPresenter(GlossaryProvider provider, GlossaryView view){
        mProvider = provider;
        mView = view;
        mProvider.setEventsListener(this);
        mView.setEventsListener(this);
    }

    @Override
    public void onGlossaryAvailable(Glossary glossary) {
        this.mGlossary = glossary;
        this.mView.hideLoadProgress();
        this.mView.showGlossary(glossary.getGlossaryEntries());
    }

    @Override
    public void onUserSearched(String searchTerm) {
        List<GlossaryEntry> result = mGlossary.getGlossary(searchTerm);
        mView.showGlossary(result);
    }

    public void loadGlossary() {
        mView.showLoadProgress();
        mProvider.getGlossary();
    }
}
