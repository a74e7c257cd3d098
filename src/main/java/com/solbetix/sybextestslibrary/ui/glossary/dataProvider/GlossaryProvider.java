/*
 * Declares an asynchronous glossary source: getGlossary starts loading, and the result arrives
 * later through the Events callback set with setEventsListener.
 */
package com.solbetix.sybextestslibrary.ui.glossary.dataProvider;

import com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models.Glossary;

public interface GlossaryProvider {
    void getGlossary();

    void setEventsListener(Events eventsListener);

    interface Events {
        void onGlossaryAvailable(Glossary glossary);
    }
}
