package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrdersPagerAdapter extends FragmentPagerAdapter {
    public OrdersPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Three list kinds repeat over the pages
        if ((position % 3) == 0) {
            // Kind is position % 3 + 1, e.g. page 4 gives 4 % 3 = 1, so kind 2.
            return OrderListFragment.newInstance(1);
        } else if ((position % 3) == 1) {
            return OrderListFragment.newInstance(2);
        } else {
            return OrderListFragment.newInstance(3);
        }
    }
    @Override
    public int getCount() {
        // A huge page count lets the pager keep cycling the three kinds, e.g. page 999999 gives
        // 999999 % 3 = 0, so kind 1.
        return 1000000;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
