package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the money screen: the payment report for the last day, week and month, repeating over
 * the pages in that order.
 */
class MoneyPagerAdapter extends FragmentPagerAdapter {
    final FMoney money;

    MoneyPagerAdapter(FMoney money, FragmentManager fm) {
        super(fm);
        this.money = money;
    }

    @Override
    public Fragment getItem(int position) {
        // The page index modulo 3 is the tab, e.g. page 600001 gives tab 1, the week.
        switch (position % 3) {
            case 0:
                return FMoneyList.newInstance(1);
            case 1:
                return FMoneyList.newInstance(7);
            default:
                return FMoneyList.newInstance(30);
        }
    }

    @Override
    public int getCount() {
        // Large enough for FMoney's start page 600000 to be swiped both ways.
        return 1000000;
    }
}
