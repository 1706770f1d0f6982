/*
 * Two-page fragment adapter. The page count comes from the titles array: page 0 builds
 * FPageFragmentPush with 1, page 1 builds FPageFragmentSwipe with 0, and each page title is the
 * array entry at the same index.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PushPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, so a title added without a matching case in getItem yields a
     * null page.
     */
    private String[] titles = {
            "уведомления",
            "новости"};

    public PushPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(final int position) {
        // Any position outside the two cases returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = FPageFragmentPush.newInstance(1);
                break;
            case 1:

                fragment = FPageFragmentSwipe.newInstance(0);
                break;

        }

        return fragment;
    }

    public String getTitle(final int position) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return getTitle(position);
    }
}
