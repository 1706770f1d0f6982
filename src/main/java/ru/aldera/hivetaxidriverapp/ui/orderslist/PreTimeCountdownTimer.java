package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

/**
 * One second of a row's status timer. On finish the row redraws the time of orderId, which starts
 * the next second.
 */
class PreTimeCountdownTimer extends CountDownTimer {

    final HOrderListView listView;
    final long orderId;

    PreTimeCountdownTimer(HOrderListView listView, long millisInFuture, long countDownInterval,
                          long orderId) {
        super(millisInFuture, countDownInterval);
        this.listView = listView;
        this.orderId = orderId;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        listView.refreshOrderTime(orderId);
    }
}
