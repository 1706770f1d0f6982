/*
 * Binds a CrashViewHolder's container and three text fields to views in its item view and sends
 * clicks on the container to onItemClicked; reset nulls all four fields.
 */
package ru.aldera.hivetaxidriverapp.ui.crash;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.hivetaxi.driver.clubua.R;

public class CrashViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.crash.CrashViewHolder target, Object source) {
    View view;
    // The container is looked up once and serves both as a field and as the click target; a
    // missing id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onView'");
    target.contView = (android.widget.LinearLayout) view;
    view.setOnClickListener(new CrashViewHolderClickListener(target));
    target.time = (android.widget.TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.code = (android.widget.TextView) finder.findRequiredView(source, R.id.code, "field 'code'");
    target.message = (android.widget.TextView) finder.findRequiredView(source, R.id.message, "field 'message'");
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.crash.CrashViewHolder target) {
    target.contView = null;
    target.time = null;
    target.code = null;
    target.message = null;
  }
}
