/*
 * Gson model of one glossary row, mapping the JSON keys term and explanation to the texts shown in
 * each list item.
 */
package com.solbetix.sybextestslibrary.ui.glossary.dataProvider.models;

import com.google.gson.annotations.SerializedName;

public class GlossaryEntry {
    @SerializedName("explanation")
    private String mExplanation;

    @SerializedName("term")
    private String mTerm;

    public String getExplanation() {
        return mExplanation;
    }

    public void setExplanation(String explanation) {
        mExplanation = explanation;
    }

    public String getTerm() {
        return mTerm;
    }

    public void setTerm(String term) {
        mTerm = term;
    }
}
