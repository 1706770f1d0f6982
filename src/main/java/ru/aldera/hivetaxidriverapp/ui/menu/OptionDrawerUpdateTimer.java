/*
 * CountDownTimer that does nothing on each tick and, when the countdown ends, posts a
 * BusUpdateOptionDrawer event on the app's bus so that subscribers can refresh the option drawer.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;

class OptionDrawerUpdateTimer extends CountDownTimer {
    final FOptionDrawer drawer;

    OptionDrawerUpdateTimer(FOptionDrawer drawer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.drawer = drawer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Runs once per start(), after millisInFuture has elapsed; cancelling the timer before
        // then stops this post.
        App.getBus().post(new BusUpdateOptionDrawer());
    }
}
