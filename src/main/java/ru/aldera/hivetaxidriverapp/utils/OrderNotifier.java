/*
 * Posts new-order offers as system notifications, optionally opens an order pop-up, and opens the
 * work screen for a reserved order. Notification ids rotate through 111, 112 and 113.
 * notificationOrderIds records which order each id shows, so cancelForOrder can remove just that
 * order's notification. While muted is set, every show method returns at once; the cancel methods
 * still work.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hivetaxi.driver.clubua.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class OrderNotifier {
    /**
     * Notification id for the next offer, cycling 111–113; also used as the PendingIntent request
     * code.
     */
    static int notificationId = 111;

    public static void showReservedStatus(Long orderId) {
        if (muted) return;
        App instance = App.instance;
        Intent launchIntent = new Intent(instance, ActivityWork.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("orderId", orderId);
        launchIntent.setAction("ACTION_SHOW_ORDER_STATUS_RESERVED");
        // No notification is shown: the intent is sent at once to open ActivityWork with the
        // reserved action. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same
        // request code, and the id is not advanced here.
        PendingIntent pendingLaunch = PendingIntent.getActivity(instance, notificationId, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            pendingLaunch.send();
        } catch (PendingIntent.CanceledException e1) {
            e1.printStackTrace();
        }
    }

    public static void showOfferNotification(TaxiOrder order) {
        if (muted) return;
        Context context = App.instance;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent launchIntent = null;
        // Mode 1 always tries the pop-up, and mode 2 tries it only when the "is_show_box_order"
        // preference is set. Any other value skips it. The notification below is posted in every
        // mode.
        switch (ServiceLocator.getStore().config.getOrderNotificationMode()) {
            case 1:
                showOrderBox(order, context);
                break;
            case 2:
                if (ServiceLocator.getStorage().getBooleanPreference("is_show_box_order")) {
                    showOrderBox(order, context);
                }
        }
        launchIntent = new Intent(context, ActivityWork.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("orderId", order.orderId);
        launchIntent.setAction("SHOW_OFFER_ORDER");
        PendingIntent pendingLaunch = PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // A distance of 0 shows as "--". The cost is truncated, so 149.9 shows as 149 followed by
        // the currency sign.
        String dist = order.distance == 0 ? "--" : FormatUtils.formatOneDecimal(order.distance);
        String distStr = context.getString(R.string.distance_string);
        String descStr = dist + " " + distStr + ", " + ((int) order.cost) + " \u20B4";
        // API 21 and above get notification_icon; older versions get app_icon.
        boolean contactsOnly = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(contactsOnly ? R.drawable.notification_icon : R.drawable.app_icon)
                        .setContentTitle(order.startAddress).setStyle(new NotificationCompat.BigTextStyle().bigText(descStr))
                        .setContentText(descStr).setTicker(order.startAddress)
                        .setAutoCancel(true);
        mBuilder.setContentIntent(pendingLaunch);
        Notification notif = mBuilder.build();

        // Rotation: an offer posted as 113 is recorded at index 2, and the id becomes 114 and
        // wraps to 111. A fourth offer therefore replaces the first one's notification.
        nm.notify(notificationId, notif);
        notificationOrderIds[notificationId - 111] = order.orderId;
        notificationId++;
        if (notificationId >= 114) notificationId = 111;
    }

    private static void showOrderBox(TaxiOrder order, Context context) {
        if (muted) return;
        // The pop-up appears only when App.sessionCounter equals 2, the store reports an active
        // state and hasActiveOrder() is false.
        if (App.sessionCounter == 2) {
            if (ServiceLocator.getStore().hasActiveState() && !hasActiveOrder()) {
                showOrderMessage(order, context);
            }
        }
    }

    /**
     * True as soon as any preorder has a status other than 7; an empty list gives false.
     */
    private static boolean hasActiveOrder() {
        for (TaxiOrder o : ServiceLocator.getStore().orderList.getPreorders()) {
            if (o.status != 7) return true;
        }
        return false;
    }

    private static void showOrderMessage(TaxiOrder order, Context context) {
        if (muted) return;
        if (order == null) return;
        Intent intent = new Intent(context, AOrderMessageBox.class);
        intent.putExtra("orderId_box", order.orderId);
        intent.setAction("SHOW_ORDER_MESSAGE");
        // Opens AOrderMessageBox at once, using the current notification id as its request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e2) {
            e2.printStackTrace();
        }
    }


    public static void cancelAll() {
        NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Order id per notification slot, indexed by id minus 111; all start at 0.
     */
    static long[] notificationOrderIds = new long[3];

    /**
     * Cancels every slot whose recorded order matches. The recorded ids are not cleared
     * afterwards.
     */
    public static void cancelForOrder(long orderId) {
        NotificationManager nm = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationOrderIds[0] == orderId) nm.cancel(111);
        if (notificationOrderIds[1] == orderId) nm.cancel(112);
        if (notificationOrderIds[2] == orderId) nm.cancel(113);
    }

    public static boolean muted = false;
}
