/*
 * Sends the driver to an order address in an external navigator app. routeToPoint checks through
 * isNaviInstalled that the app can accept the route intent, and opens the app's store page through
 * openNaviInMarket if it cannot. Otherwise it reads the point's coordinates and fires two intents
 * in turn: one to build a route and one to show the labelled point. Any exception along the way is
 * logged and reported with a toast, so callers never see it.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.hivetaxi.driver.clubua.R;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.orders.AddressInfo;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class NaviRouter {
  /**
   * Does nothing when addressInfo, its address point or that point's geometry is null.
   */
  public static void routeToPoint(AddressInfo addressInfo, ActivityWork context) {
    try {
      if (addressInfo != null) {
        if (!isNaviInstalled(context)) {
          openNaviInMarket(context);
        } else {
          final WS_AddressPoint aPoint = addressInfo.getAddressPoint();
          if (aPoint != null) {
            final WS_AddressPoint.GjPoint point = aPoint.point;
            if (point != null) {
              // The coordinates array holds longitude at index 0 and latitude at index 1, which
              // matches the (lon, lat) parameter order of both helpers.
              buildRoute(point.coordinates[0], point.coordinates[1], context);
              showPointOnMap(point.coordinates[0], point.coordinates[1], addressInfo.getAddressText(), context);
            }
          }
        }
      }
    }
    catch(Exception e) {
      Log.e("NaviRouter", "routeToPoint failed", e);
      Toast.makeText(context, R.string.error_cost_navi, Toast.LENGTH_LONG).show();
    }
  }

  public static boolean isNaviInstalled(final Activity context) {
    // Queries only for this action within this one package, so a non-empty match list means the
    // route intent below has a receiver.
    final Intent intent = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").setPackage("ru.yandex.yandexnavi");
    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
    return  activities != null && activities.size() != 0;
  }

  public static void openNaviInMarket(final Activity context) {
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id=ru.yandex.yandexnavi"));
    context.startActivity(intent);
  }

  private static void buildRoute(final double lon, final double lat, final Activity context) {
    final Intent intent = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
    intent.setPackage("ru.yandex.yandexnavi");
    intent.putExtra("zoom", 14);
    intent.putExtra("lat_to", lat);
    intent.putExtra("lon_to", lon);
    intent.putExtra("show_jams", 1);
    context.startActivity(intent);
  }

  private static void showPointOnMap(final double lon, final double lat, final String desc, final Activity context) {
    final Intent intent = new Intent("ru.yandex.yandexnavi.action.SHOW_POINT_ON_MAP");
    intent.setPackage("ru.yandex.yandexnavi");
    intent.putExtra("zoom", 14);
    intent.putExtra("lat", lat);
    intent.putExtra("lon", lon);
    intent.putExtra("desc", desc);
    context.startActivity(intent);
  }
}
