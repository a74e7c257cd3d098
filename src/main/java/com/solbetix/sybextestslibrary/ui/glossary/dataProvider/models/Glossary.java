/*
 * Gson model of the glossary JSON, holding its entries under the key glossaryEntries. Besides
 * plain access, it can append another glossary's entries and return the entries whose term
 * contains a search text, ignoring case.
 */
package com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Glossary {

    @SerializedName("glossaryEntries")
    private List<GlossaryEntry> mGlossaryEntries = new ArrayList<>();

    public List<GlossaryEntry> getGlossaryEntries() {
        return mGlossaryEntries;
    }

    public void setGlossaryEntries(List<GlossaryEntry> glossaryEntries) {
        mGlossaryEntries = glossaryEntries;
    }

    /**
     * Skips a null glossary or one without a list, and creates its own list first if it has none.
     */
    public void appendGlosarry(Glossary glossary) {
        if (glossary != null && glossary.getGlossaryEntries() != null) {
            if (mGlossaryEntries == null) {
                mGlossaryEntries = new ArrayList<>();
            }

            mGlossaryEntries.addAll(glossary.getGlossaryEntries());

        }
    }

    public List<GlossaryEntry> getGlossary(String searchTerm) {
        List<GlossaryEntry> output = new ArrayList<>();
        for(GlossaryEntry entry : mGlossaryEntries){
            // Case-insensitive substring match: the text net matches Subnet and NETWORK, and an
            // empty text matches every entry.
            if(entry.getTerm().toLowerCase().contains(searchTerm.toLowerCase())){
                output.add(entry);
            }
        }
        return output;
    }
}
