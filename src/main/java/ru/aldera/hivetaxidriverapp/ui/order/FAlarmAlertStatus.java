/*
 * Asks the driver to confirm an alert about the order whose id arrives in the "orderId" argument.
 * The fragment plays sound 7 and joins the app bus in onActivityCreated, and onDestroyView stops
 * that sound and leaves the bus, so both are tied to the view. Confirming sends
 * WSOrderUnderway.request for the order. Pressing the back button on screen or the system back key
 * only closes the alert.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;

public class FAlarmAlertStatus extends BaseFragment {

  @InjectView(R.id.order_cancel_back) TextView orderCancelBack;
  @InjectView(R.id.order_cancel_ok) TextView orderCancelOk;
  @InjectView(R.id.alarm_cancel) FrameLayout alarmCancel;

  long orderId;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The id is read once at creation, so both click handlers use the same id.
    orderId = getArguments().getLong("orderId");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.f_alarm_alert_status, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ServiceLocator.getSoundPlayer().play(7, false);
    App.getBus().register(this);
  }

  @OnClick(R.id.order_cancel_ok) public void onOrderCancelOkClicked() {
    // Progress is shown before the request starts, and the alert is removed right after the
    // request is sent, without waiting for a reply.
    getWorkActivity().showProgress();
    WSOrderUnderway.request(orderId);
    getWorkActivity().removeAlarmFragment();
  }

  @OnClick(R.id.order_cancel_back) public void onOrderCancelBackClicked() {
    getWorkActivity().removeAlarmFragment();
  }

  @Override public boolean handleBackPressed() {
    getWorkActivity().removeAlarmFragment();
    // Returning true tells the caller that this fragment consumed the back press.
    return true;
  }

  @Override public void onDestroyView() {
    ServiceLocator.getSoundPlayer().stop(7);
    App.getBus().unregister(this);
    super.onDestroyView();
    ButterKnife.reset(this);
  }
}
