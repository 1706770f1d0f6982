/*
 * Pager adapter over a fixed set of order pages built once for one order id: total, details, and
 * other. A flag limits the pager to the first two, and removeFragments detaches all of them in a
 * single transaction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class OrderPagerAdapter2 extends FragmentPagerAdapter {
    Fragment[] fragments;
    private final FragmentManager fragmentManager;
    private final boolean twoPagesOnly;

    public OrderPagerAdapter2(FragmentManager fm, long orderId, boolean twoPagesOnly) {
        super(fm);
        fragmentManager = fm;
        this.twoPagesOnly = twoPagesOnly;
        // All three pages are created up front; getItem returns these same instances rather than
        // building new ones.
        fragments = new Fragment[]{
                FTaximeterTotal.newInstance(orderId),
                FTaximetrOrderDetalies.newInstance(orderId),
                FTaximeterOther.newInstance(orderId)
        };
    }

    //un-assign the fragments
    public void removeFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.remove(f);
        }
        // Allowing state loss lets the removal commit even after the host's state has been saved,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments[position];

    }

    @Override
    public int getCount() {
        // With twoPagesOnly the third page, FTaximeterOther, is never shown, yet removeFragments
        // still removes it.
        return twoPagesOnly ? 2 : 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return "";
    }
}
