package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Работа, статус - "Назначен": the driver is on the way to the client.
 */
public class VOrderWorkStatAssigned extends FrameLayout {
    @InjectView(R.id.ows_assigned_time)
    TextView owsAssignedTime;
    @InjectView(R.id.ows_assigned_time_type)
    TextView owsAssignedTimeType;

    public VOrderWorkStatAssigned(Context context) {
        super(context);
        init();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.v_order_work_stat_assigned, this);
        ButterKnife.inject(this);
    }

    /**
     * Counts down to indicateTime by server time, then counts the delay up in red. Call bind again
     * to refresh the counter.
     */
    public void bind(TaxiOrder order) {
        AppConfig appConfig = ServiceLocator.getStore().config;

        long remain = (order.indicateTime.getMillis() - appConfig.getServerTime()) / 1000L;
        if (remain > 0) {
            owsAssignedTime.setTextColor(0xFF34495E);
            owsAssignedTimeType.setText(R.string.order_work_time_to_go);
            // formatMinutes receives a count of seconds here, as in VOrderWorkStatArrived.
            owsAssignedTime.setText(AppConfig.formatMinutes((int) remain));
        } else {
            owsAssignedTime.setTextColor(0xFFAE2B1D);
            owsAssignedTimeType.setText(R.string.order_work_time_delay);
            owsAssignedTime.setText(AppConfig.formatMinutes(-(int) remain));
        }
    }
}
