package ru.aldera.hivetaxidriverapp.utils;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the Timer thread once a second and hands the tick to the handler's thread.
 */
class SecondTickTask extends TimerTask {
    final OrderTracker tracker;
    private final Handler handler;

    SecondTickTask(OrderTracker tracker, Handler handler) {
        this.tracker = tracker;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new TimerTickTask(this));
    }
}
