/*
 * A pager of four fixed upgrade-feature pages. The constructor fills three parallel lists in the
 * same order, so index i of each list describes page i. The page count comes from mMessages, and
 * all three lists always have the same size.
 */
package com.lorvimex.ocajavatest.stories.updatePro;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvimex.ocajavatest.R;

import java.util.ArrayList;
import java.util.List;

public class UpgradeProAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles = new ArrayList<>();

    private final List<String> mMessages = new ArrayList<>();

    private final List<Integer> mIconIds = new ArrayList<>();

    UpgradeProAdapter(FragmentManager fm, Context context, int maxQuestions) {
        super(fm);
        // Only the first title is formatted, with maxQuestions inserted into the string resource.
        mTitles.add(context.getString(R.string.upgrade_pro_questions, maxQuestions));
        mMessages.add(context.getString(R.string.upgrade_pro_questions_message));
        mIconIds.add(R.drawable.ic_question_answer_black_24dp);

        mTitles.add(context.getString(R.string.upgrade_pro_glossary));
        mMessages.add(context.getString(R.string.upgrade_pro_glossary_message));
        mIconIds.add(R.drawable.ic_search_black_24dp);

        mTitles.add(context.getString(R.string.upgrade_pro_no_annoying_ads));
        mMessages.add(context.getString(R.string.upgrade_pro_no_annoying_ads_message));
        mIconIds.add(R.drawable.ic_do_not_disturb_black_24dp);

        mTitles.add(context.getString(R.string.upgrade_pro_no_subscription));
        mMessages.add(context.getString(R.string.upgrade_pro_no_subscription_message));
        mIconIds.add(R.drawable.ic_local_offer_black_24dp);
    }

    /**
     * Positions run from 0 to 3; each call builds a new fragment from that page's icon, message
     * and title.
     */
    @Override
    public Fragment getItem(int pos) {
        return UpgradeProFragment.newInstance(mIconIds.get(pos), mMessages.get(pos), mTitles.get(pos));
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports an empty title.
        return "";
    }
}
