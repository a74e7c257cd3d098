/*
 * Adds an image URL, read from the JSON key urlImage, to the base ad model that both interstitial
 * types extend.
 */
package com.lorvimex.ocajavatest.stories.selfAds.models;

import com.google.gson.annotations.SerializedName;

public class InterstetialWithImage extends InterstetialAdModel {

    @SerializedName("urlImage")
    private String mUrlImage;

    public String getUrlImage() {
        return mUrlImage;
    }

    public void setUrlImage( String urlImage ) {
        mUrlImage = urlImage;
    }
}
