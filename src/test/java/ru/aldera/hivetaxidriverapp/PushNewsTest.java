/*
 * Feeds Firebase message intents straight to the app's messaging service and checks what follows:
 * the stored push, its sound, the notification and its intent extras, the dialog on the work
 * screen, and the request sent for a new token. The second test walks the Messages list, where
 * badges count unread items, a tap marks a row read and a swipe reveals a delete button. All
 * pushes go through push, which creates the service once per test instance. push then runs the app
 * for 300 ms after each message so the views and the database catch up.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.hivetaxi.driver.clubua.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.aldera.hivetaxidriverapp.db.GpsDatabaseHelper;
import ru.aldera.hivetaxidriverapp.ui.push.MyFirebaseMessagingService;
import standin.DispatcherServer;

/** Pushes as Firebase hands them to the app's messaging service, and the list of pushes and news. */
public class PushNewsTest extends Jobs {
    /**
     * push builds it on its first call and reuses it for later pushes. The first test also hands
     * it intents directly.
     */
    private MyFirebaseMessagingService service;

    /** A push is stored unread, plays its sound and posts a notification with its own extras; no text, no push; a new token goes out. */
    @Test
    public void pushIsStoredSoundedAndNotified() throws Exception {
        signedUp();
        atWork();
        // The shadow keeps the notifications that were posted, so a notification's content intent
        // can be read back.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        push("2", "Road works on Khreshchatyk", "7");
        // The intent is read right after each push, because the next push's notification is then
        // read under the same id 0.
        Intent news = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
        push("1", "Fuel 10% off today", null);
        Intent first = shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();

        // Kind "2" with an article sets the flag to true and passes the article id on as the long
        // 7. Kind "1" gives a false flag and no article id.
        assertTrue(news.getBooleanExtra("kindIntent", false));
        assertEquals(7, news.getLongExtra("articleId", 0));
        assertFalse(first.getBooleanExtra("kindIntent", true));
        assertFalse(first.hasExtra("articleId"));
        // Each intent carries the time of its push, and the later push has the later time.
        assertTrue(first.getLongExtra("timeMillis", 0) > news.getLongExtra("timeMillis", 0));
        // The work screen's dialog shows the latest push's text, and the push sound has played.
        assertEquals("Fuel 10% off today", text(R.id.work_dialog_container, R.id.message));
        assertTrue(played(R.raw.push));
        GpsDatabaseHelper db = App.instance.getDatabase();
        // The plain push and the news push are each unread, one of each.
        assertEquals(1, db.getUnreadPushCount());
        assertEquals(1, db.getUnreadNewsCount());

        Notification last = notifications.getNotification(0);
        // A message with a kind but no text leaves the unread total at 2 (1 plus 1) and does not
        // replace the latest notification.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("kind", "1"));
        assertEquals(2, db.getUnreadCount());
        assertSame(last, notifications.getNotification(0));

        // A new token from Firebase is sent to the server as App.registerFcm.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        assertEquals("fcm-token-1", awaitRequest("App.registerFcm").get("token").getAsString());

        // With no kind, a push with text still posts a notification that carries that text.
        push(null, "Car wash opens at 9", null);
        assertEquals("Car wash opens at 9", shadowOf(notifications.getNotification(0)).getContentText());
    }

    /** Badges count the unread, a tapped row is read, a swiped row is removed, a news push opens its article. */
    @Test
    public void pushAndNewsList() throws Exception {
        signedUp();
        atWork();
        // Article 7 is put on the server first, so the news push below can load it.
        dispatcher.articles.add(new JsonParser().parse("{\"articleId\":7,\"title\":\"New airport stand\",\"content\":\"Terminal D has a stand now\",\"date\":\"" + DispatcherServer.now() + "\"}"));
        push("1", "Fuel 10% off today", null);
        push("1", "Wash your car for free", null);
        push("2", "See the news", "7");
        // The news push shows the article's title and content in the work screen's dialog. The
        // dialog is closed before the menu opens.
        assertTrue(app.until(10000, () -> "New airport stand".equals(text(R.id.work_dialog_container, R.id.title))));
        assertEquals("Terminal D has a stand now", text(R.id.work_dialog_container, R.id.message));
        app.tap(R.id.close);
        app.run(300, null);

        menu("Messages");
        // The two plain pushes are counted as unread, while the news badge is hidden.
        assertTrue(app.until(10000, () -> "2".equals(text(R.id.work_top_fragment_container, R.id.count_new_push))));
        assertEquals(View.GONE, app.find(R.id.count_new_news).getVisibility());
        RecyclerView list = (RecyclerView) app.find(R.id.recycler_view);
        assertTrue(app.until(10000, () -> list.getChildCount() == 2));
        // Tapping a row marks it read, and the badge drops to 1.
        list.getChildAt(0).findViewById(R.id.cont_view).performClick();
        assertTrue(app.until(10000, () -> "1".equals(text(R.id.work_top_fragment_container, R.id.count_new_push))));

        // After the tap the screen holds a new RecyclerView. The test waits for it to show two
        // rows before swiping on it.
        assertTrue(app.until(10000, () -> app.find(R.id.recycler_view) != list && ((RecyclerView) app.find(R.id.recycler_view)).getChildCount() == 2));
        RecyclerView rows = (RecyclerView) app.find(R.id.recycler_view);
        View row = rows.getChildAt(0);
        // A left swipe slides the row's container out of the way. Its delete button then removes
        // the row from the list, and the database keeps one entry for mode 0.
        swipeLeft(rows, row);
        assertTrue(app.until(5000, () -> row.findViewById(R.id.container).getTranslationX() < 0));
        row.findViewById(R.id.button1).performClick();
        assertTrue(app.until(10000, () -> rows.getChildCount() == 1));
        assertEquals(1, App.instance.getDatabase().getPushNewsByMode(0).size());
    }

    /** Hands the service a message intent as Firebase does. */
    private void push(String kind, String text, String articleId) throws InterruptedException {
        // Robolectric builds and creates the service only on the first push.
        if (service == null) service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A null kind or text is still put as an extra, with a null value.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("kind", kind).putExtra("text", text);
        // The article id is added only when one is given.
        service.handleIntent(articleId == null ? intent : intent.putExtra("articleId", articleId));
        app.run(300, null);
    }

    private String text(int container, int id) {
        // Searches inside the given container, so a view with the same id elsewhere on the screen
        // is not read. Returns null when the container has no such view.
        View view = app.top().findViewById(container).findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private void swipeLeft(RecyclerView list, View row) throws InterruptedException {
        // The swipe starts 20 px inside the row's right edge, at its vertical middle.
        float x = row.getRight() - 20, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each 50 px further left, then an up 500 px from the start. Every
        // event shares the down time t, so together they form one gesture.
        for (int i = 1; i <= 10; i++) {
            app.run(20, null);
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - i * 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 500, y, 0));
    }
}
