/*
 * Stops the ringtone at ringtoneIndex in its owner when the countdown ends, if it is still
 * playing; AppSettings.playRingtone cancels any earlier timer and starts one of 5000 ms.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.media.Ringtone;
import android.os.CountDownTimer;

class RingtoneStopTimer extends CountDownTimer {

    final AppSettings owner;
    final int ringtoneIndex;

    RingtoneStopTimer(AppSettings owner, long millisInFuture, long countDownInterval, int ringtoneIndex) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.ringtoneIndex = ringtoneIndex;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // getRingtone gives null for an index outside the list, so the check also covers a bad
        // index.
        Ringtone ring = owner.getRingtone(ringtoneIndex);
        if (ring != null && ring.isPlaying()) {
            ring.stop();
        }
    }
}
