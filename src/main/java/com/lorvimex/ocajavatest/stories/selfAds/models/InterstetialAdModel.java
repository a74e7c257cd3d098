package com.lorvimex.ocajavatest.stories.selfAds.models;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the interstitial ads; the type string tells InterstetialFragmentFactory which fragment
 * shows the ad.
 */
public class InterstetialAdModel {

    @SerializedName("type")
    private String mType;

    public String getType() {
        return mType;
    }

    public void setType( String type ) {
        mType = type;
    }
}
