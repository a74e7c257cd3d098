/*
 * Ad model holding light and pro package names, a product name and two counts parsed from JSON.
 * Its type is fixed to "upgradePro" for InterstetialFragmentFactory. isThatPackage tells whether
 * the ad applies to a given package by matching the light version name.
 */
package com.lorvimex.ocajavatest.stories.selfAds.models;

import com.google.gson.annotations.SerializedName;

public class UpgradeProInterstetial extends InterstetialWithImage {

    @SerializedName("lightVersionPackageName")
    private String mLightVersionPackageName;

    @SerializedName("proVersionPackageName")
    private String mProVersionPackageName;

    @SerializedName("productName")
    private String mProductName;

    /**
     * These are boxed Integers, so a value missing from the JSON stays null instead of 0, and any
     * caller that unboxes it must check for null first.
     */
    @SerializedName("currentValue")
    private Integer mCurrentValue;

    @SerializedName("proVersionValue")
    private Integer mProVersionValue;

    public UpgradeProInterstetial() {
        // Gson uses this constructor too, so parsed models get the type before the JSON fields are
        // applied.
        setType( "upgradePro" );
    }

    public String getLightVersionPackageName() {
        return mLightVersionPackageName;
    }

    public void setLightVersionPackageName( String lightVersionPackageName ) {
        mLightVersionPackageName = lightVersionPackageName;
    }

    public String getProVersionPackageName() {
        return mProVersionPackageName;
    }

    public void setProVersionPackageName( String proVersionPackageName ) {
        mProVersionPackageName = proVersionPackageName;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName( String productName ) {
        mProductName = productName;
    }

    public Integer getCurrentValue() {
        return mCurrentValue;
    }

    public void setCurrentValue( Integer currentValue ) {
        mCurrentValue = currentValue;
    }

    public Integer getProVersionValue() {
        return mProVersionValue;
    }

    public void setProVersionValue( Integer proVersionValue ) {
        mProVersionValue = proVersionValue;
    }

    public boolean isThatPackage( String currentPackage ) {
        // A model without a light package name never matches, and a null argument makes equals
        // return false. For example, a light name "a.b" matches "a.b" but not "a.b.pro".
        return mLightVersionPackageName != null && mLightVersionPackageName.equals( currentPackage );
    }
}
