/*
 * Adds text fields for an upgrade-to-pro interstitial to the button wiring inherited from
 * GoProInterstetialView. show fills in the current and pro-version question counts and writes the
 * product name into two separate views.
 */
package com.lorvimex.ocajavatest.stories.selfAds.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.selfAds.models.UpgradeProInterstetial;

class MbUpgradeToProInterstetialView extends GoProInterstetialView {

    private final TextView mCurrentQuestionsCount;
    private final TextView mPossibleQuestionsCount;
    private TextView mProductName;
    private TextView mProductName2;

    MbUpgradeToProInterstetialView( View root, Activity activity, String proPackage ) {
        super( root, activity, proPackage );

        // These views are looked up in the same root as the inherited buttons, so one layout must
        // contain all of them.
        mCurrentQuestionsCount = root.findViewById( R.id.currentQuestionsNumber );
        mPossibleQuestionsCount = root.findViewById( R.id.possibleQuestionsNumber );
        mProductName = root.findViewById( R.id.productName );
        mProductName2 = root.findViewById( R.id.productName2 );
    }

    void show( UpgradeProInterstetial model ) {

        // String.valueOf on a null Integer resolves to the Object overload and shows the text
        // "null" rather than throwing.
        mCurrentQuestionsCount.setText( String.valueOf( model.getCurrentValue() ) );
        mPossibleQuestionsCount.setText( String.valueOf( model.getProVersionValue() ) );
        mProductName.setText( model.getProductName() );
        mProductName2.setText( model.getProductName() );
    }
}
