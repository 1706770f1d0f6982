package ru.aldera.hivetaxidriverapp;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.utils.SoundPlayer;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SoundIntentService extends IntentService {

    private static final String ACTION_PLAY_PUSH = "ru.aldera.hivetaxidriverapp.action.PLAY_PUSH";
    private static final String ACTION_BAZ = "ru.aldera.hivetaxidriverapp.action.BAZ";

    private static final String EXTRA_PARAM1 = "ru.aldera.hivetaxidriverapp.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "ru.aldera.hivetaxidriverapp.extra.PARAM2";

    private static final String EXTRA_TYPE_PUSH = "isTypePush";

    public SoundIntentService() {
        super("SoundIntentService");
    }

    /**
     * Starts this service to play the push sound. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void start(Context context, boolean isSystemPush) {
        // Requests run one at a time on the service's worker thread, so repeated sounds queue up.
        Intent intent = new Intent(context, SoundIntentService.class);
        intent.setAction(ACTION_PLAY_PUSH);
        intent.putExtra(EXTRA_TYPE_PUSH, isSystemPush);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PLAY_PUSH.equals(action)) {
                // start always sets this extra, so the true default applies only to intents built
                // elsewhere.
                final boolean isTypePush = intent.getBooleanExtra(EXTRA_TYPE_PUSH, true);
                playSound(isTypePush);
            } else if (ACTION_BAZ.equals(action)) {
                final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                handleCustomAction(param1, param2);
            }
        }
    }

    /**
     * Plays the push sound in the background thread.
     */
    private void playSound(boolean isTypePush) {
        // Without a context set in ServiceLocator, the request is dropped silently.
        if(ServiceLocator.getContext()!= null) {
            final SoundPlayer soundPool = ServiceLocator.getSoundPlayer();
            Log.d("testplay","soundPool = " + soundPool.soundPool);
            // When the player holds no pool, getSoundPool is called before play.
            if(soundPool.soundPool == null){
                soundPool.getSoundPool();
            }
            Log.d("testplay","soundPool = " + soundPool.soundPool);
            soundPool.play(isTypePush ? 8 : 9, false);
        }
    }

    /**
     * Handle action Baz in the provided background thread with the provided
     * parameters.
     */
    private void handleCustomAction(String param1, String param2) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
