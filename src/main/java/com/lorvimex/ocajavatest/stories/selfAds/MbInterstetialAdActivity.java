/*
 * Hosts one self-promotion interstitial. It records that an interstitial was shown, asks AdsServer
 * for the ad to display, and puts the fragment from InterstetialFragmentFactory into the container
 * view. If there is no ad or no fragment, the activity finishes at once.
 */
package com.lorvimex.ocajavatest.stories.selfAds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.lorvimex.ocajavatest.R;
import com.lorvimex.ocajavatest.stories.selfAds.models.InterstetialAdModel;

public class MbInterstetialAdActivity extends AppCompatActivity{

    /**
     * The intent carries no extras; the ad is chosen in onCreate, not by the caller.
     */
    public static void start( Context context ) {
        Intent intent = new Intent( context, MbInterstetialAdActivity.class);
        context.startActivity( intent );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_mb_interstetial_ad );

        // The showing is recorded before the ad is looked up, so it counts even when the activity
        // then finishes without displaying anything.
        AdsServer.Companion.selfAdInterstetialShowed( this );

        InterstetialAdModel adToShow = AdsServer.Companion.getAdToShow( this );
        // With no ad there is nothing to show, so the activity finishes.
        if (adToShow == null) {
            finish();
            return;
        }

        Fragment fragment = InterstetialFragmentFactory.createFragment( adToShow );
        // A model whose type the factory does not recognise yields null and is handled the same
        // way as having no ad.
        if (fragment == null) {
            finish();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace( R.id.container,
                            fragment )
                    .commit();
        }
    }
}
