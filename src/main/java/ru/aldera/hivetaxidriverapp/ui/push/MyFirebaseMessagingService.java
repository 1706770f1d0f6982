/*
 * Receives push messages, stores each one in the local database, starts the sound service and
 * posts a notification that opens ActivityStart. handleIntent runs first for every incoming
 * intent: it picks the body, stamps the time into lastMessageTime and onto the intent, then calls
 * the library's handleIntent, which dispatches to onMessageReceived and so to showNotification and
 * createContentIntent. Those later steps read lastMessageTime, so it has to be set before that
 * dispatch. After dispatch, deliver stores the push and SoundIntentService is started.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hivetaxi.driver.clubua.R;

import java.util.Map;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.SoundIntentService;
import ru.aldera.hivetaxidriverapp.network.WSAppRegisterFcm;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Time of the message being handled, in epoch milliseconds. handleIntent writes it and
     * createContentIntent reads it, so the notification and the stored push share one time.
     */
    private long lastMessageTime;

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        Log.e(TAG, "onMessageReceived = ");
        RemoteMessage.Notification notification = message.getNotification();
        Log.e(TAG, "notification = " + notification);
        Map<String, String> data = message.getData();
        Log.e(TAG, "data = " + data);
        // Each data entry is only logged here. The whole map then goes to showNotification, which
        // reads just the "text", "kind" and "articleId" keys.
        if (data != null) {
            Set<Map.Entry<String, String>> entrySet = data.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
                Log.e(TAG, "tewerrerewxt = Key: " + entry.getKey() + " Value: " + entry.getValue());
            }
            showNotification(data);
        }

    }

    /**
     * Hands each new registration token to the server, which sends the pushes to it.
     */
    @Override
    public void onNewToken(final String token) {
        WSAppRegisterFcm.request(token);
    }

    @Override
    public void handleIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();
        // An intent without extras does nothing at all: it is neither stored nor passed to the
        // library.
        if (extras != null) {
            final String kindString = extras.getString("kind", null);
            final int kind;
            Log.e(TAG, "extras = " + extras);
            // A missing "kind" gives -1, and a non-numeric one makes parseInt throw before
            // anything is stored. For example, "2" gives 2, which sets kindIntent to true and
            // passes false to SoundIntentService.
            if (kindString == null) {
                kind = -1;
            } else {
                kind = Integer.parseInt(kindString);
            }
            Log.e(TAG, "kind = " + kind);
            final String text = extras.getString("text", null);
            final String bodyText = extras.getString("gcm.notification.body", null);
            final String articleIdString = extras.getString("articleId", null);
            final String body;
            // "text" takes priority over the notification body. A message with neither is dropped
            // with no delivery, no extras and no sound; any other intent (a new token) goes on to
            // the library.
            if (text == null) {
                if (bodyText == null) {
                    if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) super.handleIntent(intent);
                    return;
                } else {
                    body = bodyText;
                }
            } else {
                body = text;
            }
            // Set before super.handleIntent, so the notification built during dispatch reuses this
            // exact time for its extras and its request code.
            lastMessageTime = System.currentTimeMillis();
            intent.putExtra("timeMillis", lastMessageTime);
            intent.putExtra("kindIntent", kind == 2);

            // articleId stays 0 when absent, and deliver stores that 0. The message's own text
            // extra stays, since the message data (and so the notification) holds text extras only.
            long articleId = 0;
            if (articleIdString != null) {
                // A non-numeric articleId makes parseLong throw NumberFormatException before the
                // push is delivered.
                articleId = Long.parseLong(articleIdString);
            }
            // setFlags first replaces any flags already on the intent, and addFlags then adds
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.handleIntent(intent);
            // Storing happens after dispatch, using the chosen body ("text" or the notification
            // body), the same time and the parsed kind.
            deliver(articleId, body, lastMessageTime, kind);
            SoundIntentService.start(this, kind != 2);
        }
    }

    private void deliver(final long articleId, final String body, final long time, final int kind) {
        // Locks on the database object, so the insert cannot interleave with other code that
        // synchronizes on the same instance.
        synchronized (App.instance.getDatabase()) {
            App.instance.getDatabase().insertPush(articleId, body, time, kind);
        }
    }

    /**
     * FLAG_ONE_SHOT lets this PendingIntent be sent only once. The message's time is its request
     * code, so each notification carries its own extras.
     */
    private PendingIntent createContentIntent(final int kind, final String articleIdString) {
        final Intent intent = new Intent(this, ActivityStart.class);
        intent.putExtra("timeMillis", lastMessageTime);
        intent.putExtra("kindIntent", kind == 2);
        // With no articleId in the data, the intent simply carries no "articleId" extra.
        if (articleIdString != null) {
            final long articleId = Long.parseLong(articleIdString);
            intent.putExtra("articleId", articleId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The (int) cast keeps only the low 32 bits of the time. For example, 4294967297 becomes
        // 1, so two times that differ by a multiple of 2^32 share a request code.
        return PendingIntent.getActivity(this, (int) lastMessageTime, intent, PendingIntent.FLAG_ONE_SHOT);
    }


    /**
     * A missing "kind" becomes -1; a non-numeric value makes Integer.parseInt throw NumberFormatException.
     * Notification id 0 means each new notification replaces the previous one.
     */
    private void showNotification(Map<String, String> message) {
        String text = message.get("text");
        String kindString = message.get("kind");
        String articleIdString = message.get("articleId");

        // For example, "kind" = "2" gives kind 2, and the content intent then carries kindIntent
        // true.
        final int kind = kindString == null ? -1 : Integer.parseInt(kindString);
        // On API 21 and later the notification icon is used and the notification is marked as a
        // public status notification. Older versions get the app icon only.
        boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        // Tapping fires the one-shot content intent, and auto-cancel removes the notification at
        // the same time.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setSmallIcon(isLollipop ? R.drawable.notification_icon : R.drawable.app_icon)
                .setAutoCancel(true)
                .setContentIntent(createContentIntent(kind, articleIdString));
        if (isLollipop) {
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_STATUS).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        final Notification notification = notificationBuilder.build();
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(0, notification);
    }

}
