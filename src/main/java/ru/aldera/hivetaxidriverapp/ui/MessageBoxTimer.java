package ru.aldera.hivetaxidriverapp.ui;

import android.os.CountDownTimer;

/**
 * Closes the order message box when its countdown runs out. Ticks are ignored.
 */
class MessageBoxTimer extends CountDownTimer {
    final AOrderMessageBox box;

    MessageBoxTimer(AOrderMessageBox box, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.box = box;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (!box.isFinishing()) box.finish();
    }
}
