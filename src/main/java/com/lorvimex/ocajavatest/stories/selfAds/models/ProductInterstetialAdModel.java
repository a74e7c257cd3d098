/*
 * Ad model holding an app name, a message and a package name from JSON. Its type is fixed to
 * "product" so that InterstetialFragmentFactory picks the product fragment.
 */
package com.lorvimex.ocajavatest.stories.selfAds.models;

import com.google.gson.annotations.SerializedName;

public class ProductInterstetialAdModel extends InterstetialWithImage {

    @SerializedName("appName")
    private String mAppName;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("packageName")
    private String mPackageName;

    public ProductInterstetialAdModel() {
        // Gson calls a no-argument constructor when one exists, so parsed models also get this
        // type before the JSON fields are applied.
        setType( "product" );
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName( String appName ) {
        mAppName = appName;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage( String message ) {
        mMessage = message;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName( String packageName ) {
        mPackageName = packageName;
    }
}
