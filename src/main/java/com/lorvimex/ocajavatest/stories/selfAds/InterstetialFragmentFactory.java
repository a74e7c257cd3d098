/*
 * Maps an interstitial ad model to the fragment that displays it, chosen by the model's type
 * string.
 */
package com.lorvimex.ocajavatest.stories.selfAds;

import android.support.v4.app.Fragment;

import com.lorvimex.ocajavatest.stories.selfAds.fragments.ProductInterstetialFragment;
import com.lorvimex.ocajavatest.stories.selfAds.fragments.UpgradeProInterstetialFragment;
import com.lorvimex.ocajavatest.stories.selfAds.models.InterstetialAdModel;
import com.lorvimex.ocajavatest.stories.selfAds.models.ProductInterstetialAdModel;
import com.lorvimex.ocajavatest.stories.selfAds.models.UpgradeProInterstetial;

public class InterstetialFragmentFactory {

    public static Fragment createFragment( InterstetialAdModel adToShow ) {
        Fragment fragment = null;
        // "product" and "upgradePro" match the types set in the model constructors. Any other type
        // returns null, which the caller must handle. A null type makes the switch throw
        // NullPointerException, and a model whose class doesn't match its type fails the cast.
        switch(adToShow.getType()) {
            case "product":
                fragment = ProductInterstetialFragment.Companion.newInstance( (ProductInterstetialAdModel) adToShow );
                break;
            case "upgradePro":
                fragment = UpgradeProInterstetialFragment.newInstance( (UpgradeProInterstetial) adToShow );
                break;
        }
        return fragment;
    }
}
