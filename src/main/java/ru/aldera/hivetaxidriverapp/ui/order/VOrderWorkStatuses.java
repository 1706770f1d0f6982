package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hivetaxi.driver.clubua.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * The work statuses of an order, one HOrderStat row each: on the way (2), waiting (3) and in
 * progress (4), with the time the order reached it. Rows not reached yet are dimmed.
 */
public class VOrderWorkStatuses extends LinearLayout {
    static final int[] STATUSES = {2, 3, 4};
    static final int[] ICONS = {
            R.drawable.orders_list_assigned_client_current,
            R.drawable.orders_list_adress_client_current,
            R.drawable.orders_list_work_current};
    static final int[] TITLES = {
            R.string.order_work_header_go,
            R.string.order_work_header_wait,
            R.string.order_work_header_work};

    final HOrderStat[] rows = new HOrderStat[STATUSES.length];
    final View[] rowViews = new View[STATUSES.length];

    public VOrderWorkStatuses(Context context) {
        super(context);
        init();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < STATUSES.length; i++) {
            View row = inflater.inflate(R.layout.i_order_stat, this, false);
            HOrderStat holder = new HOrderStat();
            ButterKnife.inject(holder, row);
            holder.orderStatIcon.setImageResource(ICONS[i]);
            holder.orderStatText.setText(TITLES[i]);
            addView(row);
            rows[i] = holder;
            rowViews[i] = row;
        }
    }

    /**
     * The times come from the order's action dates, keyed by status, and are shown in the server's
     * zone; a status without a date shows no time.
     */
    public void bind(TaxiOrder order) {
        AppConfig config = ServiceLocator.getStore().config;
        DateTimeZone zone = DateTimeZone.forTimeZone(config.getTimeZone());
        for (int i = 0; i < STATUSES.length; i++) {
            Long time = order.actionDates.get(STATUSES[i]);
            rows[i].orderStatTime.setText(time != null ? config.formatHourMinute(new DateTime(time.longValue(), zone)) : "");
            rowViews[i].setAlpha(order.status >= STATUSES[i] ? 1f : 0.4f);
        }
    }
}
