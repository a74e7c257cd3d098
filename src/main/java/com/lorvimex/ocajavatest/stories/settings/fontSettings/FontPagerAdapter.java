/*
 * Pages one FontNameFragment per FontInfo entry, each showing that font's name. getFontAssetName
 * maps the same position to the font's path, so a caller can apply the font of the selected page.
 * The list is held by reference, and both count and positions follow it.
 */
package com.lorvimex.ocajavatest.stories.settings.fontSettings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbetix.sybextestslibrary.utils.assets.FontInfo;

import java.util.List;

class FontPagerAdapter extends FragmentPagerAdapter {

    private final List<FontInfo> mFontInfo;

    public FontPagerAdapter(FragmentManager fm,  List<FontInfo> fontInfo) {
        super(fm);
        mFontInfo = fontInfo;
    }

    @Override
    public Fragment getItem(int pos) {
        return FontNameFragment.newInstance(mFontInfo.get(pos).getFontName());
    }

    @Override
    public int getCount() {
        return mFontInfo.size();
    }

    public String getFontAssetName(int pos) {
        return mFontInfo.get(pos).getFontPath();
    }

}
