/*
 * Binds the fields of a PushViewHolder to the views of its row and wires a tap on the row to
 * dismiss. inject fills the fields from the source, and reset sets them all back to null.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class PushViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.push.PushViewHolder target, Object source) {
        View view;
        // findRequiredView fails when an id is missing, so the row layout has to contain every id
        // looked up here.
        view = finder.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onContView'");
        target.contView = (LinearLayout) view;
        // The listener calls dismiss on the holder; this is how the @OnClick on cont_view takes
        // effect.
        view.setOnClickListener(
                new PushViewHolderClickListener(target));
        target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
        target.okButton = (TextView) finder.findRequiredView(source, R.id.ok_button, "field 'okButton'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.message = (TextView) finder.findRequiredView(source, R.id.message, "field 'message'");
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.push.PushViewHolder target) {
        target.contView = null;
        target.time = null;
        target.okButton = null;
        target.title = null;
        target.message = null;
    }
}
