/*
 * Binds FUpdAppDialog's view fields from a layout source through ButterKnife's Finder and wires
 * its click targets. inject looks up each id with findRequiredView, casts it to the field's widget
 * type and, for dialog_links, dialog_google and dialog_no, attaches a listener that calls the
 * matching dialog method; reset nulls the four fields afterwards.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FUpdAppDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.window.FUpdAppDialog target, Object source) {
    target.dialogTitle = (TextView) finder.findRequiredView(source, R.id.dialog_title, "field 'dialogTitle'");
    // One local is reused for each lookup that also needs a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.dialog_links, "field 'dialogLinks' and method 'ondialogLinks'");
    target.dialogLinks = (TextView) view;
    view.setOnClickListener(
      new DialogClickListenerK(
        target));
    view = finder.findRequiredView(source, R.id.dialog_google, "field 'dialogGoogle' and method 'onGoogle'");
    target.dialogGoogle = (TextView) view;
    view.setOnClickListener(
      new DialogClickListenerL(
        target));
    target.workAppBody = (FrameLayout) finder.findRequiredView(source, R.id.work_app_body, "field 'workAppBody'");
    // dialog_no is looked up only for its click, so no field keeps it and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.dialog_no, "method 'onClose'");
    view.setOnClickListener(
      new DialogClickListenerM(
        target));
  }

  public static void reset(FUpdAppDialog target) {
    target.dialogTitle = null;
    target.dialogLinks = null;
    target.dialogGoogle = null;
    target.workAppBody = null;
  }
}
