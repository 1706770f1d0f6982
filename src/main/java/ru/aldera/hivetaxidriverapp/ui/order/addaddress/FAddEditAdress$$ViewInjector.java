/*
 * Binds FAddEditAdress's ButterKnife fields from the root view and sets click listeners on the
 * ready and cancel buttons that call back into the fragment. findRequiredView throws when an id is
 * absent from the layout.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

public class FAddEditAdress$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FAddEditAdress target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.start_adress, "field 'startAdress'");
    target.startAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
    view.setOnClickListener(
      new ReadyButtonClickListener(
        target));
    view = finder.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
    view.setOnClickListener(
      new CancelButtonClickListener(
        target));
  }

  /**
   * Only the two fields are cleared; the button listeners stay on their views.
   */
  public static void reset(FAddEditAdress target) {
    target.recyclerView = null;
    target.startAdress = null;
  }
}
