/*
 * Fragment for the money screen that shows a toolbar and a three-tab pager, mapping each page
 * position to a tab by taking it modulo 3. When its activity is created, it requests the account
 * balance and payment credentials, attaches the pager adapter and jumps to page 600000. Tab clicks
 * jump to a page in that same block, and updateTabs repaints the indicator and name of the current
 * tab. View fields are bound in onCreateView and cleared in onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FMoney extends BaseFragment {
    @InjectView(R.id.stat_tabs_viewpager) ViewPager statTabsViewpager;
    @InjectViews({R.id.stat_tabs_indicator1, R.id.stat_tabs_indicator2, R.id.stat_tabs_indicator3})
    View[] tabIndicators;
    @InjectViews({R.id.stat_tabs_name1, R.id.stat_tabs_name2, R.id.stat_tabs_name3})
    TextView[] tabNames;
    @InjectView(R.id.money_toolbar) ToolbarV1 toolbar;

    /**
     * Created in onActivityCreated with this fragment and the child fragment manager.
     */
    MoneyPagerAdapter pagerAdapter;

    public static FMoney newInstance() {
        return new FMoney();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_money, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WSAccountGetBalance.request();
        attachToolbarV1(toolbar, false, getString(R.string.money_header));

        WSPaymentGetCredentials.request();

        pagerAdapter = new MoneyPagerAdapter(this, getChildFragmentManager());
        // ViewPager raises any limit below 1 to 1, so one neighbouring page on each side is still
        // kept.
        statTabsViewpager.setOffscreenPageLimit(0);
        statTabsViewpager.setAdapter(pagerAdapter);
        // Start far into the pager so tabs can be swiped in both directions.
        statTabsViewpager.setCurrentItem(600000, false);

        // The listener is added after the initial jump, so updateTabs is called directly below to
        // paint the starting tab.
        statTabsViewpager.addOnPageChangeListener(new TabPageChangeListener(this));
        updateTabs();
    }

    void updateTabs() {
        // Page 600000 gives tab 0 because 600000 is divisible by 3; page 600007 gives 600007 % 3 =
        // 1, the second tab.
        int currentItem = statTabsViewpager.getCurrentItem() % 3;
        tabIndicators[0].setVisibility(currentItem == 0 ? View.VISIBLE : View.INVISIBLE);
        tabIndicators[1].setVisibility(currentItem == 1 ? View.VISIBLE : View.INVISIBLE);
        tabIndicators[2].setVisibility(currentItem == 2 ? View.VISIBLE : View.INVISIBLE);

        // Resource ids are chosen first and then resolved to colours; the current tab's name uses
        // the main text colour and the others use the secondary one.
        int colorPrimaryId    = ServiceLocator.getStorage().pickByTheme(R.color.text_main, R.color.night_text_main);
        int colorSecondaryId = ServiceLocator.getStorage().pickByTheme(R.color.text_secondary, R.color.night_text_secondary);
        int colorPrimary    = getColor(colorPrimaryId);
        int colorSecondary   = getColor(colorSecondaryId);
        tabNames[0].setTextColor(currentItem == 0 ? colorPrimary : colorSecondary);
        tabNames[1].setTextColor(currentItem == 1 ? colorPrimary : colorSecondary);
        tabNames[2].setTextColor(currentItem == 2 ? colorPrimary : colorSecondary);
    }

    @OnClick(R.id.stat_tabs_1) public void onTab1Clicked() {
        // Jumps back to the 600000 block without animation, so after swiping to 600007, tapping
        // the first tab lands on 600000 rather than on the nearest tab-0 page.
        statTabsViewpager.setCurrentItem(600000, false);
    }

    @OnClick(R.id.stat_tabs_2) public void onTab2Clicked() {
        // 600001 % 3 = 1, which matches the second indicator and name.
        statTabsViewpager.setCurrentItem(600001, false);
    }

    @OnClick(R.id.stat_tabs_3) public void onTab3Clicked() {
        // 600002 % 3 = 2, which matches the third indicator and name.
        statTabsViewpager.setCurrentItem(600002, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields; updateTabs and the tab handlers must not run after this
        // point.
        ButterKnife.reset(this);
    }
}
