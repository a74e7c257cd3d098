/*
 * Immutable display data for one store product: the constructor sets all five final fields without
 * checks, and the getters return them unchanged.
 */
package com.solbetix.sybextestslibrary.ui.store;

/**
 * Display data for one store product: image address, name, price text, id and sold state.
 */
public class ProductViewModel {
    private final String mImage;
    private final String mName;
    private final String mPriceString;
    private final String mId;
    private final boolean mSold;

    /**
     * Arguments go in the order image, name, price text, id, sold; callers must keep this order,
     * because the compiler cannot catch a swap of the four String arguments.
     */
    public ProductViewModel(String image, String name, String priceString, String id, boolean sold) {
        mImage = image;
        mName = name;
        mPriceString = priceString;
        mId = id;
        mSold = sold;
    }

    public String getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }

    public String getPriceString() {
        return mPriceString;
    }

    public String getId() {
        return mId;
    }

    public boolean isSold() {
        return mSold;
    }
}
