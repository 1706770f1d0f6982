/*
 * Binds the fields of a SwipeViewHolder to the views of its row, including the swipe container,
 * the views behind it and the remove button, and wires a tap on the row to dismiss. reset sets
 * every field back to null.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class SwipeViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.push.SwipeViewHolder target, Object source) {
        View view;
        // mContainer has to be found, because getSwipeableContainerView returns it to the swipe
        // library.
        target.mContainer = (FrameLayout) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mBehindViews = (RelativeLayout) finder.findRequiredView(source, R.id.behind_views, "field 'mBehindViews'");
        view = finder.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onContView'");
        target.contView = (LinearLayout) view;
        // A tap on cont_view reaches SwipeViewHolder.dismiss through SwipeViewHolderClickListener.
        view.setOnClickListener(
                new SwipeViewHolderClickListener(target));
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.okButton = (TextView) finder.findRequiredView(source, R.id.ok_button, "field 'okButton'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.message = (TextView) finder.findRequiredView(source, R.id.message, "field 'message'");
        // buttonRemove comes from id button1; no listener is attached to it here.
        target.buttonRemove = (TextView) finder.findRequiredView(source, R.id.button1, "field 'buttonRemove'");
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.push.SwipeViewHolder target) {
        target.mContainer = null;
        target.mBehindViews = null;
        target.contView = null;
        target.time = null;
        target.okButton = null;
        target.title = null;
        target.message = null;
        target.buttonRemove = null;
    }
}
