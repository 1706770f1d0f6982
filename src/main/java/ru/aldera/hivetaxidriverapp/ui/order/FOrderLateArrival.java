package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;
import ru.aldera.hivetaxidriverapp.network.WSOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.ArgsFragment;

/**
 * Lets the driver report being late to the client by one of two delays. Once the server accepts
 * it, or when the screen is closed, the order opens again.
 */
public class FOrderLateArrival extends ArgsFragment {
    /**
     * The delays offered, in minutes, for the first and the second button.
     */
    static final int FIRST_DELAY_MINUTES = 5;
    static final int SECOND_DELAY_MINUTES = 10;

    public static ArgsFragment newInstance(long orderId) {
        return new FOrderLateArrival().withLong("id", orderId).withViewId(R.layout.f_order_late_arrival);
    }

    @InjectView(R.id.late_arrival_delay_first)  TextView vDelayFirst;
    @InjectView(R.id.late_arrival_delay_second) TextView vDelaySecond;

    private long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vDelayFirst.setText(FIRST_DELAY_MINUTES + getMinuteSuffix());
        vDelaySecond.setText(SECOND_DELAY_MINUTES + getMinuteSuffix());
    }

    /**
     * The waiting time is sent in seconds.
     */
    @OnClick({R.id.late_arrival_delay_first, R.id.late_arrival_delay_second})
    public void onDelayButtonClicked(View view) {
        int minutes = view.getId() == R.id.late_arrival_delay_first ? FIRST_DELAY_MINUTES : SECOND_DELAY_MINUTES;
        // WSOrderLateArrival hides the progress again when the reply comes.
        getWorkActivity().showProgress();
        WSOrderLateArrival.request(orderId, minutes * 60L);
    }

    @Subscribe
    public void onBusOrderLateArrival(BusOrderLateArrival event) {
        onCloseClicked();
    }

    /**
     * Returns to the order; if it is gone, the screen is just removed.
     */
    @OnClick(R.id.late_arrival_close)
    public void onCloseClicked() {
        if (!getWorkActivity().openOrder(orderId)) {
            getWorkActivity().removeFragment(this);
        }
    }

    @Override
    public boolean handleBackPressed() {
        onCloseClicked();
        return true;
    }
}
