/*
 * Binds the store layout. Taps on rate and like are forwarded to the registered Events listener.
 * userRatedUs and userLikedUs replace the matching points text with the unlocked-content text, and
 * messages appear as short toasts.
 */
package com.lorvimex.ocajavatest.stories.store;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvimex.ocajavatest.R;

public class StoreViewImpl implements StoreView {

    private final Context mContext;
    private final TextView mLikeUsPointsText;
    private final TextView mRateUsPointsText;

    private StoreView.Events mEventsListener;

    StoreViewImpl(View rootView) {
        mContext = rootView.getContext();
        mLikeUsPointsText = rootView.findViewById(R.id.likeUsPointsText);
        mRateUsPointsText = rootView.findViewById(R.id.rateUsPointsText);
        // The listener is read when the tap happens, not here, so setEventsListener has to be
        // called before the user can tap either button.
        rootView.findViewById(R.id.rateUs).setOnClickListener(v -> mEventsListener.onRateUsClicked());
        rootView.findViewById(R.id.likesUsFacebook).setOnClickListener(v -> mEventsListener.onLikeUsFbClicked());
    }

    @Override
    public void setEventsListener(Events listener) {
        mEventsListener = listener;
    }

    @Override
    public void userRatedUs() {
        mRateUsPointsText.setText(R.string.unlockedContentPointsText);
    }

    @Override
    public void userLikedUs() {
        mLikeUsPointsText.setText(R.string.unlockedContentPointsText);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
