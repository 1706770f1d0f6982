package ru.aldera.hivetaxidriverapp.ui.push;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Each click view gets its own listener wrapping the fragment.
 */
public class FPushNews$$ViewInjector {
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.push.FPushNews target, Object source) {
        target.mViewPager = (NoSwipeViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.countNewPush = (TextView) finder.findRequiredView(source, R.id.count_new_push, "field 'countNewPush'");
        target.countNewNews = (TextView) finder.findRequiredView(source, R.id.count_new_news, "field 'countNewNews'");
        target.itemPush = finder.findRequiredView(source, R.id.item_push, "field 'itemPush'");
        target.itemNews = finder.findRequiredView(source, R.id.item_news, "field 'itemNews'");
        finder.findRequiredView(source, R.id.tab_push, "method 'onTabPush'").setOnClickListener(new PushNewsClickListener(target));
        finder.findRequiredView(source, R.id.tab_news, "method 'onTabNews'").setOnClickListener(new PushNewsSecondClickListener(target));
        finder.findRequiredView(source, R.id.home_left, "method 'homeLeft'").setOnClickListener(new PushNewsThirdClickListener(target));
    }

    /**
     * The click views are not stored, so only the five fields are cleared.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.push.FPushNews target) {
        target.mViewPager = null;
        target.countNewPush = null;
        target.countNewNews = null;
        target.itemPush = null;
        target.itemNews = null;
    }
}
