/*
 * Tracks the device position through Google Play Services fused location when available, and
 * otherwise through the plain "gps" provider of LocationManager. Each fused fix goes through
 * handleGpsLocation and then handleLocation. Both stamp the fix with the app clock and keep a copy
 * in location. The GPS path batches points into the "gps" SQLite table while an order is started.
 * The fused path tracks how long the car has stood still, stores the fix as JSON, sends thinned
 * points with WSSendLocation and posts bus events. A connection failure, or the third suspension
 * since the last connection, falls back to basic GPS. start() must run first because it supplies
 * the Context.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.network.WSSendLocation;
import ru.aldera.hivetaxidriverapp.tariff.GeoPoint;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private LocationManager locationManager;
    private android.location.LocationListener gpsListener;
    private Context context;
    public Location location;
    /**
     * Accuracy limit in metres: fixes reporting a larger radius are dropped by both handlers, by
     * saveLocation and by getLatLng.
     */
    public final float maxAccuracy = 50;
    /**
     * Last point actually sent to the server; the baseline for the distance, time and speed
     * filters in saveLocation.
     */
    private Location savedLocation;
    /**
     * GPS-path points waiting to be written in groups of five.
     */
    private ArrayList<Location> pendingLocations = new ArrayList<>();
    /**
     * Makes start() a no-op until stop() clears it.
     */
    private boolean started = false;
    /**
     * Suspensions since the last successful connection; onConnected resets it.
     */
    private int reconnectAttempts=0;
    /**
     * App-clock time of the first fix of the current stop (under 1 m/s); 0 while moving.
     */
    private long stopStartTime = 0;

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        handleConnectionFailure(connectionResult);
    }

    /**
     * A null result, as passed from onConnectionSuspended, skips the error waypoint but still
     * disconnects and falls back to basic GPS.
     */
    private void handleConnectionFailure(ConnectionResult connectionResult) {
        if (connectionResult != null) {
            Long orderIdLong = ServiceLocator.getStore().orderList.findStartedOrderId();
            if (orderIdLong != null) {
                ServiceLocator.getTrackManager().addWaypoint(orderIdLong.longValue(), App.instance.getLocationTracker().location, "ошибка подключения к сервисам google:" + connectionResult.getErrorCode() + "," + connectionResult.getErrorMessage(), 51);
            }
        }
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
        // A non-null manager means basic GPS already started, so repeated failures register no
        // second listener.
        if (locationManager == null) {
            startBasicGps(context);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        reconnectAttempts = 0;
        startLocationUpdates();
    }

    public int getSpeedKmh() {
        // The cast applies to getSpeed() before multiplying, so metres per second are truncated
        // first: 4.9 m/s becomes 4, then 4*3600/1000 = 14 km/h.
        return location!=null  ? ((int) location.getSpeed() * 60 * 60 / 1000) : 0;
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnection is requested at once. Only exactly the third suspension triggers the
        // fallback; later ones do not, unless a connection resets the count.
        apiClient.connect();
        Log.d("testtrack","onConnectionSuspended = "+i);
        Long orderIdLong = ServiceLocator.getStore().orderList.findStartedOrderId();
        if (orderIdLong != null) {
            ServiceLocator.getTrackManager().addWaypoint(orderIdLong.longValue(), App.instance.getLocationTracker().location, "переподключение GPS = "+i, 52);
        }
        reconnectAttempts++;
        if (reconnectAttempts==3) {
            handleConnectionFailure(null);
        }
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest = LocationRequest.create();
        // Updates are requested every 5 s, accepted as often as every 2.5 s, at high accuracy and
        // with no minimum movement.
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(0);
    }

    private void startLocationUpdates() {
        // Seeds location with the cached last fix so a position exists before the first update
        // arrives.
        fetchLastLocation();
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    private void saveLocation(Location location) {
        // Checks run in order: accuracy, zero latitude, then closeness, then speed. For example, a
        // point 60 m from the last sent one 4 s later is dropped, but the same point 12 s later
        // passes. Only sent points replace savedLocation, so a rejected jump leaves the baseline
        // unchanged.
        if (location.getAccuracy() > maxAccuracy) return;
        if (location.getLatitude() == 0 ) return;
        // skip points that are both close to and recent relative to the last sent one
        if (savedLocation != null && location.distanceTo(savedLocation) < 100 && Math.abs(location.getTime() - savedLocation.getTime()) < 10000)
            return;
        // The first point is always sent; later ones are sent unless GeoPoint judges the move from
        // the last sent point too fast.
        if (savedLocation == null || (!new GeoPoint(savedLocation).isTooFast(new GeoPoint(location)))) {
            savedLocation = location;
            WSSendLocation.request(location.getLatitude(), location.getLongitude());
        }
    }

    private void fetchLastLocation() {
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            location = new Location(lastLocation);
            App.getBus().post(new BusGoogleLocation(lastLocation));
            Long orderIdLong = ServiceLocator.getStore().orderList.findStartedOrderId();
            if (orderIdLong != null) {
                ServiceLocator.getTrackManager().addWaypoint(orderIdLong.longValue(), location, "Старт GPS", 53);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both handlers receive the same object, and each overwrites its time. handleGpsLocation
        // ignores fixes while the app clock is still 0, but handleLocation processes them.
        handleGpsLocation(location);
        handleLocation(location);
    }

    private void handleLocation(Location newLocation) {
        if (newLocation == null) return;
        if (newLocation.getAccuracy() > maxAccuracy) return;
        // Using the app clock makes stop timing and the 10 s window in saveLocation follow the
        // same clock that TimerTickTask advances.
        newLocation.setTime(App.instance.getLastLocationTime());
        this.location = new Location(newLocation);
        // A fix at 1 m/s or more ends a stop. The first slower fix opens one, and later slow fixes
        // keep that start. Slow fixes at clock 100000 and 130000 give stopStartTime 100000, so
        // getStopSeconds at 160000 returns 60.
        if (newLocation.getSpeed() >= 1) {
            stopStartTime = 0;
        } else if (stopStartTime == 0) {
            stopStartTime = newLocation.getTime();
        }
        // Persists the latest accepted fix under "lastLocation" as Gson JSON.
        ServiceLocator.getStorage().setStringPreference("lastLocation", new Gson().toJson(this.location));
        saveLocation(this.location);
        App.getBus().post(new BusGoogleLocation(this.location));
    }

    public void start(Context context) {
        if (started) return;
        this.context = context;
        started = true;
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            createLocationRequest();
            // The client is built once and reused when start() follows stop().
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(context)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
            }
            apiClient.connect();
        }
        else {
            startBasicGps(context);
        }
    }

    private void startBasicGps(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Long orderIdLong = ServiceLocator.getStore().orderList.findStartedOrderId();
        if (orderIdLong != null) {
            ServiceLocator.getTrackManager().addWaypoint(orderIdLong.longValue(), App.instance.getLocationTracker().location, "старт GPS базовый вариант", 54);
        }
        if (locationManager != null) {
            try {
                gpsListener = new GpsLocationListener(this);
                // Asks the "gps" provider for updates every 1000 ms with no minimum distance; an
                // exception is only logged, leaving no updates registered.
                locationManager.requestLocationUpdates("gps", 1000, 0, gpsListener);
            } catch (Exception e) {
                Log.d("testtrack", "eee=" + e.getMessage());
            }
        }
    }

    /**
     * Posts the caller's object on the bus and batches that same object, not the copy kept in
     * location.
     */
    final void handleGpsLocation(Location location) {
        if (location == null) return;
        if (location.getAccuracy() > maxAccuracy) return;
        if (App.instance.getLastLocationTime() == 0) return;
        location.setTime(App.instance.getLastLocationTime());
        this.location = new Location(location);
        App.getBus().post(new BusGPSLocation(location));
        addToBatch(location);
    }

    /**
     * Pending points and the stop start are kept; reset() clears them.
     */
    public void stop() {
        started = false;
        if (gpsListener != null && locationManager != null)
            locationManager.removeUpdates(gpsListener);
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            if (apiClient != null) {
                apiClient.disconnect();
            }
        }
    }

    private void addToBatch(Location location) {
        pendingLocations.add(location);
        // On every fifth point the batch is either discarded, when no order is started, or
        // written; either way the buffer empties, so at most five points are held.
        if (pendingLocations.size() >= 5) {
            boolean getOrderByIdVr = ServiceLocator.getStore().orderList.hasStartedOrder();
            if (!getOrderByIdVr)
                pendingLocations.clear();
            else {
                saveBatch(pendingLocations);
                pendingLocations.clear();
            }
        }
    }

    /**
     * Runs under a lock on the database helper, which flushCache shares. It returns the row id of
     * the last insert, -1 if that insert failed, or -2 when nothing was inserted before the loop
     * ended. An exception abandons the remaining inserts and is swallowed.
     */
    private long saveBatch(ArrayList<Location> locations) {
        long result = -2;
        synchronized (App.instance.getDatabase()) {
            SQLiteDatabase db = App.instance.getDatabase().getWritableDatabase();
            try {
                db.beginTransaction();
                for (Location location : locations) {
                    ContentValues values = new ContentValues();
                    values.put("time", location.getTime());
                    values.put("lat", location.getLatitude());
                    values.put("lon", location.getLongitude());
                    result = db.insert("gps", null, values);
                }
                db.setTransactionSuccessful();
                db.endTransaction();
            } catch (Exception e) {
            }
            db.close();
        }
        return result;
    }

    /**
     * Hands the writable database to the helper's flush under the same lock as saveBatch, so a
     * flush never interleaves with a batch write.
     */
    public void flushCache() {
        synchronized (App.instance.getDatabase()) {
            SQLiteDatabase db = App.instance.getDatabase().getWritableDatabase();
            App.instance.getDatabase().flush(db);
        }
    }


    /**
     * Seconds the car has been standing, by the app clock; 0 while it moves.
     */
    public int getStopSeconds() {
        return stopStartTime == 0 ? 0 : (int) ((App.instance.getLastLocationTime() - stopStartTime) / 1000);
    }

    /**
     * Forgets the current stop and the points not yet written, which belong to a finished order.
     */
    public void reset() {
        stopStartTime = 0;
        pendingLocations.clear();
    }

    public LatLng getLatLng() {
        // Returns null when there is no fix or the stored fix is less accurate than 50 m.
        return (location != null && !(location.getAccuracy() > maxAccuracy)) ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }
}
