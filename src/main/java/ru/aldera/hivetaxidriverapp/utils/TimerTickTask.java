/*
 * Holds the per-second work of an OrderTracker's Timer. Each run advances the app location and
 * push clocks by 1000 ms and arms the idle watchdog once per start. It then posts BusUPDSeconds
 * and runs checkOrders.
 */
package ru.aldera.hivetaxidriverapp.utils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;

class TimerTickTask implements Runnable {
    final SecondTickTask timerTask;

    TimerTickTask(SecondTickTask a) {
        timerTask = a;
    }

    @Override
    public void run() {
        // A null timer means stop() has run, so a late tick changes nothing.
        if (timerTask.tracker.timer == null) return;
        App.instance.setLastLocationTime(App.instance.getLastLocationTime() + 1000);
        App.instance.setLastPushTime(App.instance.getLastPushTime() + 1000);
        if (!timerTask.tracker.countdownRunning) {
            timerTask.tracker.lastTick = App.instance.getLastLocationTime();
            timerTask.tracker.restartCountdown();
            timerTask.tracker.countdownRunning = true;
        }
        App.getBus().post(new BusUPDSeconds());
        timerTask.tracker.checkOrders();
    }

}
