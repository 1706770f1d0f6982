package ru.aldera.hivetaxidriverapp.utils;

import android.media.SoundPool;
import android.util.Log;

/**
 * Plays the sample that finished loading. Only the task's own sample loops, and only its looping
 * stream id is kept for stop().
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final SoundPlayTask task;

    SoundLoadListener(SoundPlayTask task) {
        this.task = task;
    }

    @Override
    public void onLoadComplete(SoundPool p, int arg1, int arg2) {
        // Plays the loaded sample, whatever status the callback reports. The pool keeps only the
        // latest task's listener, so a sample an earlier task loads also ends up here.
        boolean loop = task.loop && arg1 == task.owner.loadedIds[task.soundIndex];
        int streamId = p.play(arg1, 1, 1, 1, loop ? -1 : 0, 1);
        Log.e("MyFirebaseMsgService", "onLoadComplete = " + task.soundIndex);
        if (loop) {
            task.owner.keepLoop(task.stopCount, streamId);
        }
    }
}
