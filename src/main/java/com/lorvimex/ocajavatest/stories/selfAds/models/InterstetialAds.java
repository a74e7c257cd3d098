/*
 * Holds the two lists of interstitial ads, filled by Gson from the JSON keys productInterstetials
 * and upgradeProInterstetials.
 */
package com.lorvimex.ocajavatest.stories.selfAds.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InterstetialAds {

    @SerializedName("productInterstetials")
    private List<ProductInterstetialAdModel> mProducts;

    @SerializedName("upgradeProInterstetials")
    private List<UpgradeProInterstetial> mUpgradePro;

    /**
     * Getters return the stored list itself, or null when neither Gson nor an add method has
     * filled it.
     */
    public List<ProductInterstetialAdModel> getProducts() {
        return mProducts;
    }

    public List<UpgradeProInterstetial> getUpgradePro() {
        return mUpgradePro;
    }

    /**
     * The list is created lazily, so the first add works even when the JSON lacked the key.
     */
    public void addProduct( ProductInterstetialAdModel model ) {
        if (mProducts == null) {
            mProducts = new ArrayList<>();
        }
        mProducts.add( model );
    }

    public void addUpgrade( UpgradeProInterstetial model ) {
        if (mUpgradePro == null) {
            mUpgradePro = new ArrayList<>();
        }
        mUpgradePro.add( model );
    }
}
