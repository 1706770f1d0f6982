package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Binds the list, empty-text and progress views.
 */
public class FPageFragmentPush$$ViewInjector {
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.push.FPageFragmentPush target, Object source) {
        target.pushList = (RecyclerView) finder.findRequiredView(source, R.id.push_list, "field 'pushList'");
        target.emptyListInfo = (TextView) finder.findRequiredView(source, R.id.empty_list_info, "field 'emptyListInfo'");
        target.progressFrame = (FrameLayout) finder.findRequiredView(source, R.id.progress_frame, "field 'progressFrame'");
    }

    /**
     * Clears the bound views, so the fragment holds none after unbinding.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.push.FPageFragmentPush target) {
        target.pushList = null;
        target.emptyListInfo = null;
        target.progressFrame = null;
    }
}
