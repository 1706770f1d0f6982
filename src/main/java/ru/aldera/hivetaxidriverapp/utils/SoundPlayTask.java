/*
 * Background job that plays one built-in SoundPlayer sample, at once if it is already loaded, or
 * else by registering a SoundLoadListener and starting the load so the sample plays when loading
 * completes.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.util.Log;

import ru.aldera.hivetaxidriverapp.App;

class SoundPlayTask implements Runnable {

    final boolean loop;
    final SoundPlayer owner;
    final int soundIndex;
    final int stopCount;

    SoundPlayTask(SoundPlayer owner, int soundIndex, boolean loop) {
        this.owner = owner;
        this.soundIndex = soundIndex;
        this.loop = loop;
        // The count is read on the caller's thread and later checked by keepLoop, so a stop() that
        // comes before playback starts still ends the loop.
        this.stopCount = owner.stopCount;
    }

    @Override
    public void run() {
        try {
            Log.e("testplay", "ids[n]=" + owner.loadedIds[soundIndex]);
            if (owner.loadedIds[soundIndex] >= 0) {
                int streamId = owner.soundPool.play(owner.loadedIds[soundIndex], 1, 1, 1, loop ? -1 : 0, 1);
                if (loop) {
                    owner.keepLoop(stopCount, streamId);
                }
            } else {
                // The listener is set before load starts, so the completion callback is not
                // missed.
                owner.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
                owner.loadedIds[soundIndex] = owner.soundPool.load(App.instance, owner.soundResIds[soundIndex], 1);
            }
        } catch (Exception e) {
            Log.e("testplay", "ignored=" + e.getMessage());
        }
    }
}
