/*
 * Reads the order id from its arguments and fills in the time and address from the order store
 * once the activity exists. It removes itself through the work activity on close, confirm and
 * decline alike. Cancelling is a second step behind the panel, so it takes two taps while
 * confirming takes one, and back closes the open panel before anything else.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

/**
 * Alarm for a reserved preorder (status 7) whose confirm deadline has come: the driver confirms
 * it (tryTake) or cancels it (decline), or just closes the alarm. It sounds once when shown.
 */
public class FOrderAlarmConfirmation extends ArgsFragment {
    /**
     * Sound number of the confirm signal in SoundPlayer.
     */
    static final int CONFIRM_SOUND = 1;

    /**
     * The id goes into the arguments under the key "id", which onCreate reads back, so the id
     * survives recreation of the fragment.
     */
    public static ArgsFragment newInstance(long orderId) {
        return new FOrderAlarmConfirmation().withLong("id", orderId).withViewId(R.layout.f_order_alarm_confirmation);
    }

    @InjectView(R.id.alarm_confirmation_time)    TextView    vTime;
    @InjectView(R.id.alarm_confirmation_address) TextView    vAddress;
    @InjectView(R.id.order_cancel)               FrameLayout vOrderCancel;

    private long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the order is no longer in the store, the alarm removes itself at once, before any
        // text is set or any sound is played.
        TaxiOrder order = ServiceLocator.getStore().orderList.findOrderById(orderId);
        if (order == null) {
            dismissAlarm();
            return;
        }
        // The short time label is preferred; the long one is shown only when the short one is
        // null.
        vTime.setText(order.shortTimeLabel != null ? order.shortTimeLabel : order.longTimeLabel);
        vAddress.setText(order.startAddress);
        ServiceLocator.getSoundPlayer().play(CONFIRM_SOUND, false);
    }

    @Override
    public void onDestroyView() {
        // Stopping the signal here ends it whenever the view goes, whichever button removed the
        // alarm.
        ServiceLocator.getSoundPlayer().stop(CONFIRM_SOUND);
        super.onDestroyView();
    }

    @OnClick(R.id.alarm_confirmation_close)
    public void dismissAlarm() {
        getWorkActivity().removeAlarmFragment();
    }

    @OnClick(R.id.alarm_confirmation_cancel)
    public void showCancelPanel() {
        vOrderCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.order_cancel_back)
    public void hideCancelPanel() {
        vOrderCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.alarm_confirmation_confirm)
    public void tryTakeOrder() {
        // The alarm closes right after the request is sent, without waiting for the server's
        // reply.
        getWorkActivity().showProgress();
        WSOrderTryTake.request(orderId);
        dismissAlarm();
    }

    @OnClick(R.id.order_cancel_ok)
    public void declineOrder() {
        // Decline follows the same order as confirm: progress first, then the request, then the
        // alarm closes.
        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
        dismissAlarm();
    }

    /**
     * Back first closes an open cancel panel.
     */
    @Override
    public boolean handleBackPressed() {
        if (vOrderCancel.getVisibility() == View.VISIBLE) {
            hideCancelPanel();
            return true;
        }
        return super.handleBackPressed();
    }
}
