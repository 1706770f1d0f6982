/*
 * Binds the order work layout to FOrderWork. The toolbar and the cancel panel become fields. The
 * main and cancel buttons become fields with listeners, and the panel's back and OK buttons get
 * listeners only. reset undoes the field half of inject.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOrderWork$$ViewInjector {
  /**
   * Every id is required; the description string names the field or method in the error.
   */
  public static void inject(Finder finder, final FOrderWork target, Object source) {
    target.vToolbar = (ToolbarV1) finder.findRequiredView(source, R.id.order_work_toolbar, "field 'vToolbar'");
    target.vOrderCancel = (FrameLayout) finder.findRequiredView(source, R.id.order_cancel, "field 'vOrderCancel'");
    View view;
    // vAcceptButton and vCancelButton are stored and wired from the same lookup, so each field and
    // its listener point at one view.
    view = finder.findRequiredView(source, R.id.order_work_accept, "field 'vAcceptButton' and method 'onAcceptButtonClicked'");
    target.vAcceptButton = (TextView) view;
    view.setOnClickListener(new AcceptButtonClickListener(target));
    view = finder.findRequiredView(source, R.id.order_work_cancel, "field 'vCancelButton' and method 'showCancelPanel'");
    target.vCancelButton = (TextView) view;
    view.setOnClickListener(new ShowCancelPanelClickListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_back, "method 'hideCancelPanel'");
    view.setOnClickListener(new HideCancelPanelClickListener(target));
    view = finder.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    // Only the OK button calls its method directly, through a DebouncingOnClickListener. It
    // ignores a click that comes too soon after another, so a quick double tap sends one decline
    // rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onOrderCancelOkClicked();
        }
      });
  }

  /**
   * Clears the fields only; the listeners stay on the discarded views.
   */
  public static void reset(FOrderWork target) {
    target.vToolbar = null;
    target.vAcceptButton = null;
    target.vCancelButton = null;
    target.vOrderCancel = null;
  }
}
