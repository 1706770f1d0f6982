/*
 * Binds the view fields of FValidateOrderComplect and attaches its click handlers. inject resolves
 * each layout id through the ButterKnife finder and casts it to the field type. For three of the
 * views it installs a DebouncingOnClickListener that forwards to a fragment method. reset nulls
 * the fields afterwards, but the listeners stay on the views and keep a reference to the target
 * they captured.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FValidateOrderComplect$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FValidateOrderComplect target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.order_work_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
    view = (View) finder.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'onAdd'");
    target.buttonAddAddress = (LinearLayout) view;
    // The debouncing listener drops a second tap that comes before the first one has been handled,
    // so a quick double tap does not open the add-address screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddAddressClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.cont_button_one, "field 'contButtonOne'");
    target.contButtonOne = (LinearLayout) view;
    // A tap on this container runs onValidateSecondClick, the route update that passes false.
    view = (View) finder.findRequiredView(source, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1' and method 'onRepl'");
    target.buttonCase2AddresscontOrder1 = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateSecondClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ic_button_add_address, "field 'icAddAddress'");
    target.icAddAddress = (ImageView) view;
    view = (View) finder.findRequiredView(source, R.id.validate_order_info, "field 'validateOrderInfo'");
    target.validateOrderInfo = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.button_validate_order_prev0, "field 'buttonValidateOrderPrev0'");
    target.buttonValidateOrderPrev0 = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.button_validate_order0, "field 'buttonValidateOrder0'");
    target.buttonValidateOrder0 = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.button_validate_order1, "field 'buttonValidateOrder1'");
    target.buttonValidateOrder1 = (TextView) view;
    // A tap on the edit-address text runs onValidateFirstClick, the route update that passes true.
    view = (View) finder.findRequiredView(source, R.id.edit_adress_order, "field 'editAdressOrder' and method 'onEditAdressOrder'");
    target.editAdressOrder = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidateFirstClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.private_progress, "field 'privateProgress'");
    target.privateProgress = (FrameLayout) view;
  }

  /**
   * Clears the eleven fields that inject assigned; the click listeners it set are left in place.
   */
  public static void reset(FValidateOrderComplect target) {
    target.toolbar = null;
    target.buttonAddAddress = null;
    target.contButtonOne = null;
    target.buttonCase2AddresscontOrder1 = null;
    target.icAddAddress = null;
    target.validateOrderInfo = null;
    target.buttonValidateOrderPrev0 = null;
    target.buttonValidateOrder0 = null;
    target.buttonValidateOrder1 = null;
    target.editAdressOrder = null;
    target.privateProgress = null;
  }
}
