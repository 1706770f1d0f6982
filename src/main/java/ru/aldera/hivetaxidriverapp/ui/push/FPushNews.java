package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusPushLeft;
import ru.aldera.hivetaxidriverapp.bus.BusRecreatePush;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

/**
 * Screen with push and news pages; swiping is turned off, so pages change only through tab clicks
 * and bus events.
 */
public class FPushNews extends ArgsFragment {

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// DECLARE
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @InjectView(R.id.view_pager)
    NoSwipeViewPager mViewPager;
    @InjectView(R.id.count_new_push)
    TextView countNewPush;
    @InjectView(R.id.count_new_news)
    TextView countNewNews;
    @InjectView(R.id.item_push)
    View itemPush;
    @InjectView(R.id.item_news)
    View itemNews;

    int mode = 0;
    private PushPagerAdapter pagerAdapter;

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// LIFECYCLE
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public static ArgsFragment newInstance(int mode) {
        return new FPushNews().withViewId(R.layout.f_push_news_list).withInt("mode", mode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mode goes to the pager and to updateCounters.
        mode = getArguments().getInt("mode");
        pagerAdapter = new PushPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new PushNewsPageListener(this));
        mViewPager.setCurrentItem(mode);
        updateCounters(mode);
        // Swiping is turned off only after the adapter, listener and mode are set.
        mViewPager.setSwipeEnabled(false);
    }

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// BUS
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onBusRecreatePush(BusRecreatePush event) {
        // Asks the activity to rebuild this screen in its current mode.
        getWorkActivity().showPushNews(mode);
    }

    @Subscribe
    public void onBusPushLeft(BusPushLeft event) {
        // Same call as a click on the push tab.
        mViewPager.setCurrentItem(1);
    }

    @Subscribe
    public void onBusUpdatePush(BusUpdatePush event) {
        updateCounters(mode);
    }

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// UI
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    final void updateCounters(int mode) {
        int countPush = App.instance.getDatabase().getUnreadPushCount();
        // A zero count hides the badge instead of showing 0.
        if (countPush == 0) {
            countNewPush.setVisibility(View.GONE);
        } else {
            countNewPush.setVisibility(View.VISIBLE);
            // Concatenating with an empty string gives the decimal text, e.g. 7 becomes "7".
            countNewPush.setText("" +countPush);
        }
        int countNews = App.instance.getDatabase().getUnreadNewsCount();
        if (countNews == 0) {
            countNewNews.setVisibility(View.GONE);
        } else {
            countNewNews.setVisibility(View.VISIBLE);
            countNewNews.setText("" +countNews);
        }
        // A mode other than 0 or 1 leaves both items as they were.
        switch (mode){
            //для News
            case 0:
                itemPush.setVisibility(View.GONE);
                itemNews.setVisibility(View.VISIBLE);
                break;
            //для push
            case 1:
                itemPush.setVisibility(View.VISIBLE);
                itemNews.setVisibility(View.GONE);
                break;
        }


    }

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
// HANDLERS
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @OnClick(R.id.tab_push)
    public void onTabPush()
    {
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tab_news)
    public void onTabNews()
    {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.home_left)
    public void homeLeft() {
        App.getBus().post(new BusOnHamburgerPressed());
    }

//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//
//  MISC
//
//--------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public boolean handleBackPressed() {
        // Each back press also hides the activity's push and news control.
        getWorkActivity().setPushNewsVisible(false);
        return true;
    }
}
