/*
 * Runs when the 15 s countdown from AppSettings.scheduleThemeCheck ends: in auto screen mode it
 * sets the theme mode to 0 at night time and 1 otherwise, posts BusRecreate on a change, then
 * schedules the next check.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;

class ThemeCheckTimer extends CountDownTimer {

    final AppSettings owner;

    ThemeCheckTimer(AppSettings owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // With auto screen off nothing is rescheduled, so the chain of checks ends.
        if (owner.isAutoScreen()) {
            // Without credentials the mode is left alone, yet checking continues.
            if (ServiceLocator.getPrefs().hasCredentials()) {
                if (owner.isNightTime() && owner.getThemeMode() != 0) {
                    owner.setThemeMode(0);
                    App.getBus().post(new BusRecreate());
                } else if (!owner.isNightTime() && owner.getThemeMode() == 0) {
                    owner.setThemeMode(1);
                    App.getBus().post(new BusRecreate());
                }
            }
            owner.scheduleThemeCheck();
        }
    }
}
