package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

/**
 * Binds views by id; findRequiredView gets each field name, so a missing view is reported by that
 * name.
 */
public class FModelObjPushNews$$ViewInjector {
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.push.FModelObjPushNews target, Object source) {
        target.titleToolbar = (TextView) finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.message = (TextView) finder.findRequiredView(source, R.id.message, "field 'message'");
        // The close view serves as both the messageClose field and the onClose click.
        View view = finder.findRequiredView(source, R.id.close, "field 'messageClose' and method 'onClose'");
        target.messageClose = (TextView) view;
        view.setOnClickListener(new PushModelNewsClickListener(target));
        target.body = (FrameLayout) finder.findRequiredView(source, R.id.body, "field 'body'");
    }

    /**
     * Clears every bound view, so the fragment holds no views after unbinding.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.push.FModelObjPushNews target) {
        target.titleToolbar = null;
        target.time = null;
        target.title = null;
        target.message = null;
        target.messageClose = null;
        target.body = null;
    }
}
