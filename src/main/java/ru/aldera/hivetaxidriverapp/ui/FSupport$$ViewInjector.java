/*
 * Binds the support fragment's version label, toolbar and two name labels, and wires three
 * tappable views to listeners that call the fragment's store, help-site and playlist methods. The
 * description strings appear in the finder's error when a required view is missing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSupport$$ViewInjector {
    public static void inject(Finder finder, final FSupport target, Object source) {
        target.supportVersion = (TextView) finder.findRequiredView(source, R.id.support_version, "field 'supportVersion'");
        target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.support_toolbar, "field 'toolbar'");
        target.ownerSwName = (TextView) finder.findRequiredView(source, R.id.owner_sw_name, "field 'ownerSwName'");
        target.contAppName = (TextView) finder.findRequiredView(source, R.id.cont_app_name, "field 'contAppName'");
        View view;
        // These three clickable views are not stored on the fragment, so reset has only the four
        // stored fields to clear.
        view = finder.findRequiredView(source, R.id.support_gp, "method 'gpClicked'");
        view.setOnClickListener(
                new SupportGpClickListener(target)
        );
        view = finder.findRequiredView(source, R.id.support_forum, "method 'forumClicked'");
        view.setOnClickListener(
                new SupportForumClickListener(target)
        );
        view = finder.findRequiredView(source, R.id.support_youtube, "method 'youtubeClicked'");
        view.setOnClickListener(
                new SupportYoutubeClickListener(target)
        );
    }

    public static void reset(FSupport target) {
        target.supportVersion = null;
        target.toolbar = null;
        target.ownerSwName = null;
        target.contAppName = null;
    }
}
