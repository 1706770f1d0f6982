package ru.aldera.hivetaxidriverapp.ui.push;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Binds the empty-text view; reset clears it after unbinding.
 */
public class FPageFragmentSwipe$$ViewInjector {
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.push.FPageFragmentSwipe target, Object source) {
        target.emptyListInfo = (TextView) finder.findRequiredView(source, R.id.empty_list_info, "field 'emptyListInfo'");
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.push.FPageFragmentSwipe target) {
        target.emptyListInfo = null;
    }
}
