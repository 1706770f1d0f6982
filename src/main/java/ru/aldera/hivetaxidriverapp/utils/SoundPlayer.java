/*
 * Plays the app's alert sounds either through a user-chosen Ringtone from storage or through
 * built-in samples held in a SoundPool. play picks the path for each sound index; built-in samples
 * go through loadAndPlay, which runs a SoundPlayTask on a new thread that loads the sample on
 * first use and records its pool id in loadedIds. stopCount and streamId are shared with those
 * threads: stop() ends the stored loop and raises the count, and keepLoop, called once a loop has
 * started, cancels it if a stop came in between. init or getSoundPool must create the pool before
 * anything plays.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;

public class SoundPlayer {

    public SoundPool soundPool;

    /**
     * One slot for each entry in soundResIds, at the same index; -1 means not loaded in the
     * current pool, and release() resets every slot because pool ids end with their pool.
     */
    int[] loadedIds = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1};

    int[] soundResIds = new int[] {
            R.raw.beep,
            R.raw.confirm,
            R.raw.offer1,
            R.raw.offer2,
            R.raw.work_order,
            R.raw.change_call,
            R.raw.pre_order,
            R.raw.alert_status,
            R.raw.push,
            R.raw.push
    };

    /**
     * 0 means no loop is stored; SoundPool.play returns 0 when it fails, so stop() treats 0 as
     * nothing to stop.
     */
    int streamId = 0;

    /**
     * Counts stop() calls, so a looping play asked for before a stop is stopped once it starts.
     */
    volatile int stopCount = 0;

    private Ringtone ringtone;

    public void init() {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                createSoundPoolLegacy();
            } else {
                createSoundPool21();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createSoundPool21() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // The builder allows one stream by default, so a new play can cut off the one before it;
        // the legacy pool allows ten.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    @SuppressWarnings("deprecation")
    private void createSoundPoolLegacy() {
        soundPool = new SoundPool(10, AudioManager.STREAM_ALARM, 0);
    }

    public void play(int n, boolean loop) {
        // Sound 6 is silenced when the pre-order preference is off, and this happens before any
        // playing ringtone is stopped.
        if (!ServiceLocator.getStorage().getBooleanPreference("enabled_pre_order") && n ==6) { // no sound
            return;
        }

        try {
            if (ringtone != null && ringtone.isPlaying()) {
                ringtone.stop();
            }

            int id = -1;
            // Indexes without a case (1, 4, 5, 7) keep id -1 and always use the built-in sample;
            // for the listed indexes a stored id other than -1 selects a user ringtone instead.
            switch (n) {
                case 0: // NEW_ORDER
                    id = ServiceLocator.getStorage().getIntPreference("got_new_order");
                    break;
                case 2: // order_offer_1
                    id = ServiceLocator.getStorage().getIntPreference("order_offer1");
                    break;
                case 3: // order_offer_2
                    id = ServiceLocator.getStorage().getIntPreference("order_offer2");
                    break;
                case 6: // newPreOrder
                    id = ServiceLocator.getStorage().getIntPreference("pre_order");
                    break;
                case 8: // Push
                    id = ServiceLocator.getStorage().getIntPreference("push_sound");
                    break;
                case 9: // News
                    id = ServiceLocator.getStorage().getIntPreference("news_sound");
                    break;
            }

            if (id != -1) {
                ringtone = ServiceLocator.getStorage().getRingtone(id);
                final Ringtone tone = ringtone;
                // The event carries the ringtone id and is posted even when getRingtone returned
                // null, in which case nothing plays here.
                App.getBus().post(new BusStopPlayRingtone(id));
                if(tone!=null)
                    tone.play();
            } else {
                loadAndPlay(n, loop);
            }
        } catch (Exception e) {
            Log.e("testplay", "sound play crash", e);
        }
    }

    public void loadAndPlay(int n, boolean loop) {
        Log.e("testplay", "ids.length="+loadedIds.length+ " n="+n);
        // Indexes outside soundResIds are ignored without any message, and every accepted call
        // starts its own thread.
        if (n >= 0 && n < loadedIds.length) {
            Log.e("testplay", "sound="+n);
            new Thread(new SoundPlayTask(this, n, loop)).start();
        }
    }

    public void recreate() {
        if (soundPool != null) {
            release();
        }
        init();
    }

    public void release() {
        soundPool.release();
        soundPool = null;
        for (int idx = 0; idx < loadedIds.length; ++idx){
            loadedIds[idx] = -1;
        }
    }

    /**
     * Stops any playing ringtone and the stored looping stream, then clears streamId. A looping
     * play that has not started yet is stopped when it starts.
     */
    public synchronized void stop(int n) {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (streamId != 0) {
            soundPool.stop(streamId);
        }
        streamId = 0;
        stopCount++;
    }

    /**
     * Keeps a looping stream for stop(), or ends it at once when stop() was called after its play
     * was asked for (the task's count then differs from stopCount).
     */
    synchronized void keepLoop(int taskStopCount, int loopStreamId) {
        if (taskStopCount != stopCount) soundPool.stop(loopStreamId); else streamId = loopStreamId;
    }

    public SoundPool getSoundPool() {
        if (soundPool != null) return soundPool;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            createSoundPoolLegacy();
        } else {
            createSoundPool21();
        }
        return soundPool;
    }

}
