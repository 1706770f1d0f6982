package ru.aldera.hivetaxidriverapp.utils;

import android.media.SoundPool;
import android.util.Log;

/**
 * Plays the task's sound when loading finishes. Only a looping stream id is kept for stop().
 */
class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final SoundPlayTask task;

    SoundLoadListener(SoundPlayTask task) {
        this.task = task;
    }

    @Override
    public void onLoadComplete(SoundPool p, int arg1, int arg2) {
        // Plays by the id stored in loadedIds, whatever status the callback reports.
        int streamId = p.play(task.owner.loadedIds[task.soundIndex], 1, 1, 1, task.loop ? -1 : 0, 1);
        Log.e("MyFirebaseMsgService", "onLoadComplete = " + task.soundIndex);
        if (task.loop) {
            synchronized (task.owner) {
                // A stop() since the play was asked for ends the loop at once.
                if (task.stopCount != task.owner.stopCount) p.stop(streamId); else task.owner.streamId = streamId;
            }
        }
    }
}
