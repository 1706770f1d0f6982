package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

/**
 * Ticks are ignored; only the finish matters.
 */
class RadarCountDownTimer extends CountDownTimer {

    final TaxiOrder order;
    final HOrderListView listView;

    RadarCountDownTimer(HOrderListView listView, long millisInFuture, long countDownInterval,
                        TaxiOrder order) {
        super(millisInFuture, countDownInterval);
        this.listView = listView;
        this.order = order;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // Clears the order's added flag, drops this timer from the list view, then redraws the
        // list.
        order.added = false;
        listView.refreshTimer = null;
        listView.adapter.notifyDataSetChanged();
    }
}
