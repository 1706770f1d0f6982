/*
 * Binds AWindowBox's views through a ButterKnife finder. It looks up each required view by id,
 * stores the idle icon, idle text and idle row in fields, and attaches click listeners to the idle
 * row, the close button and the taximeter button. reset nulls only those three fields, so the
 * listeners stay on the views.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class AWindowBox$$ViewInjector {

public static void inject(ButterKnife.Finder finder, AWindowBox aWindowBox, Object obj) {
    aWindowBox.iconIdle = (ImageView) finder.findRequiredView(obj, R.id.icon_idle, "field 'iconIdle'");
    aWindowBox.setIdle = (TextView) finder.findRequiredView(obj, R.id.set_idle, "field 'setIdle'");
    // The idle row is both a stored field and a click target, so it is looked up once and the same
    // view is reused for both.
    View view = finder.findRequiredView(obj, R.id.cont_set_idle, "field 'contSetIdle' and method 'onIdleItem'");
    aWindowBox.contSetIdle = (LinearLayout) view;
    view.setOnClickListener(new AWindowBoxIdleClickListener(aWindowBox));
    finder.findRequiredView(obj, R.id.window_close, "method 'windowClose'").setOnClickListener(new AWindowBoxCloseClickListener(aWindowBox));
    finder.findRequiredView(obj, R.id.to_taximetr, "method 'toTaximetr'").setOnClickListener(new AWindowBoxTaximetrClickListener(aWindowBox));
}

public static void reset(AWindowBox aWindowBox) {
    aWindowBox.iconIdle = null;
    aWindowBox.setIdle = null;
    aWindowBox.contSetIdle = null;
}
}
