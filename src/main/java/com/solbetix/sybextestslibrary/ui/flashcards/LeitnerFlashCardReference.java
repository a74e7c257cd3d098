/*
 * Links a flash card id to a Leitner group number and an order number within that group; instances
 * sort by order number only.
 */
package com.solbetix.sybextestslibrary.ui.flashcards;

import android.support.annotation.NonNull;

class LeitnerFlashCardReference implements Comparable<LeitnerFlashCardReference> {
    private String mFlashCardId;
    private int mOrderNumber;
    private int mGroupNumber;

    private int getOrderNumber() {
        return mOrderNumber;
    }

    void setOrderNumber(int orderNumber) {
        mOrderNumber = orderNumber;
    }

    int getGroupNumber() {
        return mGroupNumber;
    }

    void setGroupNumber(int groupNumber) {
        mGroupNumber = groupNumber;
    }

    String getFlashCardId() {
        return mFlashCardId;
    }

    void setFlashCardId(String flashCardId) {
        mFlashCardId = flashCardId;
    }

    @Override
    public int compareTo(@NonNull LeitnerFlashCardReference flashCardReference) {
        // Ascending by order number; group and id are ignored, so equal orders compare as 0 and
        // the stable Collections.sort keeps their existing list order.
        if(mOrderNumber  == flashCardReference.getOrderNumber()) return 0;
        //noinspection ConstantConditions
        if(mOrderNumber  < flashCardReference.getOrderNumber()) return -1;
        //noinspection ConstantConditions
        if(mOrderNumber  > flashCardReference.getOrderNumber()) return 1;

        return 0;
    }
}
