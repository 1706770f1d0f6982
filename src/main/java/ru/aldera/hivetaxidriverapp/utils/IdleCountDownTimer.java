/*
 * Acts as a two-second watchdog for an OrderTracker. When it finishes and the app clock (the last
 * location time) has not moved since the previous finish, it cancels the tracker's one-second
 * Timer and starts a new one. In every case it then records the clock and re-arms itself.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.os.CountDownTimer;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

class IdleCountDownTimer extends CountDownTimer {
    final OrderTracker owner;

    IdleCountDownTimer(OrderTracker a, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = a;
    }

    @Override
    public void onTick(long arg0) {
    }

    @Override
    public void onFinish() {
        // Equal values mean no tick advanced the clock during the countdown, so the Timer is
        // replaced; the cancel must come first because start() creates a Timer without stopping
        // the old one.
        if (owner.lastTick == App.instance.getLastLocationTime()) {
            Log.d("hjjhwwwjhjkkj","будим = "+ServiceLocator.getStore().config.formatTimeHms(App.instance.getLastLocationTime()));
            if (owner.timer != null) owner.timer.cancel();
            owner.timer = null;
            owner.start();
        }
        owner.lastTick = App.instance.getLastLocationTime();
        owner.restartCountdown();
    }

}
