/*
 * Provides a banner view that inflates its own layout and opens the upgrade-to-pro screen when
 * tapped. Its owner toggles it with show and hide.
 */
package com.lorvimex.ocajavatest.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.updatePro.UpgradeProActivity;

public class BannerUpgradeProView extends FrameLayout {

    public BannerUpgradeProView(Context context) {
        super(context);
        inflate();
        init();
    }

    public BannerUpgradeProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
        init();
    }

    /**
     * With attachToRoot set to true, inflate returns this view, so the click listener covers the
     * whole banner rather than one child.
     */
    private void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_banner_upgrade_pro, this, true)
                .setOnClickListener((v) -> {
                    // Starts UpgradeProActivity from the context of the clicked view.
                    UpgradeProActivity.Companion.start(v.getContext());
                });
    }

    private void init() {

    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE also frees the banner's layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
