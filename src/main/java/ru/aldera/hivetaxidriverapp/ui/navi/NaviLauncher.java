package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

/**
 * Hands an order to the navigator chosen in the settings: the pickup while the car is on its way
 * or waiting, the last stop once the ride has started (status 4). Yandex.Navigator goes through
 * NaviRouter; any other navigator gets a geo: link. A navigator that is not installed is opened
 * in the market.
 */
public class NaviLauncher {

    public static void startNavigation(TaxiOrder order, ActivityWork activity) {
        if (order == null) return;
        List<AddressInfo> stops = order.getStops();
        if (stops == null || stops.isEmpty()) return;
        AddressInfo target = stops.get(order.status == 4 ? stops.size() - 1 : 0);

        String naviId = ServiceLocator.getStorage().getNaviId();
        if ("ru.yandex.yandexnavi".equals(naviId)) {
            NaviRouter.routeToPoint(target, activity);
            return;
        }

        WS_AddressPoint aPoint = target.getAddressPoint();
        if (aPoint == null || aPoint.point == null || aPoint.point.coordinates == null) return;
        // Coordinates are stored longitude first.
        double lat = aPoint.point.coordinates[1];
        double lon = aPoint.point.coordinates[0];
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon));
        intent.setPackage(naviId);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + naviId)));
        }
    }
}
