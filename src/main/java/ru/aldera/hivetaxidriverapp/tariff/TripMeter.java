/*
 * Meters a trip as a time-ordered list of GeoPoint entries: location points, tariff points, and
 * flag points that mark idle and pause changes. GPS events arrive on the bus and are added on
 * LocationThread threads. Idle, pause and tariff changes append flag or tariff points and save
 * them as TaximeterManager actions. calculateFareAt walks the list once, chaining FareStep objects
 * that carry the mode and tariff from point to point, and packs the result into a Fare. After a
 * restart, restoreAction collects the saved actions and restoreTrack rebuilds the list from stored
 * gps rows.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.database.Cursor;
import android.location.Location;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.utils.DeviceInfo;

/**
 * State 0 - inactive, 2 - running, 3 - idle, 4 - idle paused.
 * Point flags: 1 - idle on, 2 - idle off, 3 - pause on, 4 - pause off.
 */
public class TripMeter extends TariffEngine {

    /**
     * Current tariff; replaced by applyTariffAt(), and by changeTariff() with the merged tariff it
     * appends.
     */
    private ClassicTariff tariff;
    /**
     * The point where idle began. In idle, addLocation leaves idle once a new point is more than
     * 100 m from it.
     */
    private GeoPoint stopPoint;
    /**
     * The newest accepted location point. updateState copies it into stopPoint when idle begins.
     */
    private GeoPoint lastPoint;
    private int state = 0;
    /**
     * Kept in time order, and its first entry is the start point built from the tariff. Only
     * applyTariffAt and restoreTrack reset it.
     */
    private LinkedList<GeoPoint> points = new LinkedList<>();
    /**
     * The trip's start time. restoreTrack reads gps rows from this time on, and the closing fare
     * step is measured from it.
     */
    private long startTime;
    /**
     * Copied into each Fare as extras. Cleared on start and on restore.
     */
    private List<Object> events = new LinkedList<>();
    /**
     * Saved flag and tariff points read by restoreAction(); restoreTrack() merges them into the track
     * and then clears them.
     */
    private ArrayList<GeoPoint> tariffPoints = new ArrayList<>();
    /**
     * The time idle was last switched on. Within the configured safe interval after it, leaving
     * idle deletes the idle-on point instead of adding an idle-off point, and fares are marked
     * recalculated.
     */
    private long resumeTime = 0;
    /**
     * True during calculateFareAt. startSession returns null while it is set.
     */
    private boolean calculating = false;
    /**
     * Set after the first calculation attempt that had a tariff. Until then setEnabled ignores
     * idle requests, and startSession calculates on a thread rather than inline.
     */
    private boolean hasCalculated = false;

    /**
     * The meter stays inactive (state 0) until applyTariffAt or restoreTrack sets a state.
     */
    public TripMeter(ClassicTariff tariff) {
        super();
        this.tariff = tariff;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    private void setState(int state) {
        this.state = state;
    }

    @Override
    public void setEnabled(boolean value) {
        // Passes the request to updateState, which toggles between running and idle. A true
        // request while paused first resumes.
        if (hasCalculated)
            updateState(value);
    }

    /**
     * Needs a ClassicTariff. Resets the track to a single start point, saves the start time under
     * "start" for restoreAction(), and subscribes to locations.
     */
    @Override
    public synchronized void applyTariffAt(AbstractTariff fare, long time) {
        // Any other tariff type throws before anything changes.
        if (!(fare instanceof ClassicTariff))
            throw new RuntimeException("wrong fare");
        // Report for classic meters only
        if (!isContinuous()) {
            ServiceLocator.getTrackManager().closeTrack(getMeterId(), true);
            ServiceLocator.getTrackManager().addWaypoint(
                    getMeterId(),
                    App.instance.getLocationTracker().location,
                    "старт таксометра:\n" + DeviceInfo.getDeviceInfo(),
                    0
            );
        }
        tariff = (ClassicTariff) fare;
        startTime = time;
        state = 2;
        GeoPoint start = new GeoPoint(tariff, startTime);
        // Restarting discards the whole previous track and leaves only the new start point.
        points.clear();
        points.add(start);
        events.clear();
        TaximeterManager.getInstance().saveAction(name, "start", "" + startTime);
        App.getBus().register(this);
    }

    @Override
    public Fare startSession(TaxiOrder order) {
        // Returns null when inactive or while another calculation is running. The fare comes back
        // inline only after a first calculation.
        if (state == 0 || calculating)
            return null;
        if (hasCalculated)
            return calculateFareAt(order, App.instance.getLastLocationTime());
        // The first calculation runs on a CalculateThread. Its result is dropped, but it sets
        // hasCalculated so later calls return inline. With no location time yet, nothing runs.
        if (App.instance.getLastLocationTime() != 0) {
            new CalculateThread(this, order).start();
            return null;
        } else {
            return null;
        }
    }

    public synchronized Fare calculateFareAt(TaxiOrder order, long time) {
        // Meters whose names end in "Cont" price with the order's secondary tariff, and all others
        // with the main tariff. A missing tariff returns null without setting hasCalculated.
        WS_TariffDTO mainTariff = name.endsWith("Cont") ?
                order.secondaryTariff :
                order.mainTariff;

        if (mainTariff == null)
            return null;
        calculating = true;
        try {
            return calculateSimpleFare(order, time, mainTariff);
        } finally {
            calculating = false;
            hasCalculated = true;
        }
    }

    private Fare calculateSimpleFare(TaxiOrder order, long time, WS_TariffDTO mainTariff) {
        Fare fare = new Fare(startTime, time);
        ClassicTariff lastTariff = null;
        int i = 0;
        int rideStatus = 0;
        long rideTimeStart = 0;
        FareStep probe = null;
        GeoPoint previous = null;
        FareSegment lastSegment = null;
        long pauseTimeout = ServiceLocator.getStore().config.getTaximeterIdleSafeInterval();
        // True while time is within the idle safe interval after resumeTime. Example: interval 60
        // s, resumeTime 100000 and time 130000 give 30000 <= 60000, so true.
        boolean recalculated = time - resumeTime <= 1000 * pauseTimeout;
        if (state == 3 && recalculated) {//idle
            fare.recalculated = true;
            // The remaining grace in ms: 60000 - 30000 = 30000 in that example.
            fare.lastUpdate = pauseTimeout * 1000 - (time - resumeTime);
        }
        fare.version = state;
        int count = points.size();
        for (int idx = 0; idx < count; idx++) {
            GeoPoint point = points.get(idx);
            if (lastSegment == null && point.tariff != null)
                lastSegment = fare.getOrCreateSegment(point.tariff.getConditionId());
            // A point's stored step state is reused only if that step was built for the same order
            // parameters time, otherwise null is passed. This local shadows the state field inside
            // the loop.
            TaximeterState state = point.step != null && point.step.startTime == order.lastParametersTime ? point.step.state : null;
            if (previous == null) {
                // The start point seeds the step chain from the order and the tariff DTO.
                point.step = new FareStep(order, mainTariff);
            } else {
                // Marks steps after resumeTime while the grace interval is still open.
                boolean duel = recalculated && point.time > resumeTime;
                // Each step extends the previous one by the time and distance since the previous
                // point, using the mode and tariff in force before this point.
                point.step = new FareStep(probe,
                        point.timeDiffMillis(previous),
                        point.distanceTo(previous),
                        lastTariff, i, lastSegment, state, duel);
            }
            // Mode i is 0 normal, 1 idle and 2 paused. It changes after this point's step is
            // built, so a flag affects the following stretch.
            if (point.flags == 1) {//idle on
                i = 1;
            } else if (point.flags == 2) {
                i = 0;
            } else if (point.flags == 3) {//pause
                rideTimeStart = point.time;
                i = 2;
            } else if (point.flags == 4) {
                // rideStatus sums paused milliseconds. For example, pause on at 10000 and off at
                // 25000 adds 15000.
                rideStatus += point.time - rideTimeStart;
                i = 0;
            }
            probe = point.step;
            // Like a flag, a tariff point takes effect from the next step.
            if (point.tariff != null) {
                lastTariff = point.tariff;
                lastSegment = fare.getOrCreateSegment(lastTariff.getConditionId());
            }
            if (idx >= 200) {
                // Steps 200 points behind have their state reset. At index 250, for example, the
                // step of point 50 is reset.
                points.get(idx - 200).step.state.reset();
            }
            previous = point;
        }
        // The closing step covers the stretch from the last point to time, with length time -
        // startTime - probe.elapsedMs and zero distance. probe is never null because the list
        // always holds the start point.
        FareStep finish = new FareStep(probe, time - startTime - probe.elapsedMs, 0, lastTariff, i, lastSegment, null, recalculated);
        // A pause still open at time counts up to time.
        if (i == 2)
            rideStatus += time - rideTimeStart;

        fare.breakdown = finish;
        fare.rideStatus = rideStatus;
        fare.extraCost = lastTariff.rate;
        fare.extras = new ArrayList<>(events);
        fare.base = lastTariff;
        fare.check = order.tariffCheck;
        fare.tariffDto = mainTariff;
        fare.tariff = order.tariff;
        fare.locked = order.isMinimalkaOnly();
        fare.fsmState = finish.state.fsmState;
        // If the final state reports finished, every stored step state is dropped and a fresh
        // pass, with no state reused, replaces this result.
        if (finish.state.finished) {
            for (GeoPoint gp : points)
                gp.step.state = null;
            fare = calculateFareAt(order, time);
        } else {
            TaximeterFactory.accumulateExplanations(fare);
        }
        return fare;
    }


    /**
     * Fills zero-coordinate points just before the newest point by linear interpolation in time.
     * Example: real point at t=0 with latitude 10, zero point at t=5, newest point at t=10 with
     * latitude 12. The zero point's latitude becomes 10 + (12-10)/10*5 = 11.
     */
    private synchronized void smoothGaps() {
        int size = points.size();
        if (size < 2)
            return;
        int i;
        // Searches back from the second-to-last point for one with a nonzero coordinate. i ends at
        // -1 if there is none.
        for (i = size - 2; i >= 0; i--) {
            GeoPoint point = points.get(i);
            if (point.longitude != 0 || point.latitude != 0)
                break;
        }
        // If i is size-2, there is no gap and nothing changes.
        if (i != size - 2) {
            GeoPoint end = points.getLast();
            double latDiff = end.latitude;
            double lonDiff = end.longitude;
            long tBase = 0;
            // With no real point before the gap, interpolation starts from the newest point's own
            // coordinates at time 0, so the filled points take its coordinates.
            if (i >= 0) {
                GeoPoint start = points.get(i);
                latDiff = start.latitude;
                lonDiff = start.longitude;
                tBase = start.time;
            }
            for (int j = i + 1; j < size - 1; j++) {
                GeoPoint pt = points.get(j);
                pt.latitude = latDiff + (end.latitude - latDiff) / (end.time - tBase) * (pt.time - tBase);
                pt.longitude = lonDiff + (end.longitude - lonDiff) / (end.time - tBase) * (pt.time - tBase);
                pt.step = null;//force recalculation of step
            }
        }
    }

    @Subscribe
    public void onNewLocation(BusGPSLocation location) {
        // Inactive meters ignore locations. The work runs on a LocationThread, which takes the
        // meter's lock.
        if (state != 0)
            new LocationThread(this, location).start();
    }

    public synchronized void addLocation(Location location) {
        if (state == 0)
            return;
        GeoPoint point = new GeoPoint(location);
        GeoPoint back = points.getLast();
        if (point.time <= back.time)
            point.time = back.time + 1;//keep point times strictly increasing
        // A point that isTooFast from the last entry is dropped without being posted, smoothed or
        // reported.
        if (back.isTooFast(point))
            return;
        lastPoint = point;
        points.add(point);
        App.getBus().post(new BusGPSGoodLocation(location));
        // Gap filling runs after the add because it needs the new point as the end of the gap.
        smoothGaps();
        int count;
        // While the new point isCloserThroughPoint the third-last and second-last entries, the
        // second-last is removed, repeatedly. Index 0 always stays because count must exceed 2.
        while ((count = points.size()) > 2 && point.isCloserThroughPoint(points.get(count - 3), points.get(count - 2)))
            points.remove(count - 2);
        // In idle, the first new point fixes stopPoint. Moving more than 100 m from it calls
        // updateState(false), which leaves idle.
        if (state == 3) {//idle
            if (stopPoint == null)
                stopPoint = lastPoint;
            else if (stopPoint.distanceTo(lastPoint) > 100)//100 m
                updateState(false);
        }
        // Report for classic meters only
        if (!isContinuous())
            ServiceLocator.getTrackManager().addTrackPoint(
                    getMeterId(),
                    location,
                    tariff.getConditionId()
            );
    }

    private long getMeterId() {
        // Takes the second space-separated token as a number, so "x 42" gives 42. A name without a
        // numeric second token throws.
        return Long.parseLong(name.split(" ")[1]);
    }

    @Override
    public void applyTariff(AbstractTariff tariff) {
        // The change happens asynchronously, so the caller returns before the tariff point is
        // added.
        new FareThread(this, tariff).start();
    }

    synchronized void changeTariff(ClassicTariff tariff, long time) {
        if (state == 0)
            return;
        // Starting from the new tariff, each existing tariff point, in track order, has copyCore
        // applied to a new ClassicTariff built from the running result. Later points' cores are
        // applied last.
        ClassicTariff check = tariff;
        for (GeoPoint point : points) {
            if (point.tariff != null) {
                check = new ClassicTariff(check);
                check.copyCore(point.tariff);
            }
        }
        // addPoint moves the time past the last point and saves the merged tariff as a "fare"
        // action.
        addPoint(new GeoPoint(check, time));
        // Report for classic meters only
        if (!isContinuous())
            ServiceLocator.getTrackManager().addWaypoint(
                    getMeterId(),
                    App.instance.getLocationTracker().location,
                    "изменение/установка геозоны/тарифа",
                    2
            );
        // The merged tariff, not the argument, becomes the current tariff.
        this.tariff = check;
    }

    /**
     * Saves flag points as "spoint <time>" and tariff points as "fare <time>", the keys
     * restoreAction() parses. Bumping the time first keeps each key unique.
     */
    private void addPoint(GeoPoint point) {
        GeoPoint last = points.getLast();
        if (point.time <= last.time)
            point.time = last.time + 1;//keep point times strictly increasing
        points.add(point);
        // A point with flags saves only its flag, even if it also carries a tariff.
        if (point.flags != 0)
            TaximeterManager.getInstance().saveAction(name, "spoint " + point.time, "" + point.flags);
        else if (point.tariff != null) {
            TaximeterManager.getInstance().saveAction(name, "fare " + point.time, new Gson().toJson(point.tariff));
        }
    }

    public synchronized void togglePause(boolean enabled) {
        // With pause requested while idle, the meter first leaves idle through setEnabled(false),
        // which needs hasCalculated. After that, each call toggles running and paused whatever the
        // argument.
        if (enabled && state == 3/*idle*/)
            setEnabled(false);
        if (state == 2) {//running
            addPoint(new GeoPoint(App.instance.getLastLocationTime(),
                            3)
            );
            // Report for classic meters only
            if (!isContinuous())
                ServiceLocator.getTrackManager().addWaypoint(
                        getMeterId(),
                        App.instance.getLocationTracker().location,
                        "простой на паузе",
                        6
                );
            setState(4);
        } else if (state == 4) {//paused
            // Report for classic meters only
            if (!isContinuous())
                ServiceLocator.getTrackManager().addWaypoint(
                        getMeterId(),
                        App.instance.getLocationTracker().location,
                        "возобновление просчета простоя (после паузы)",
                        7
                );
            addPoint(new GeoPoint(App.instance.getLastLocationTime(),
                            4)
            );
            setState(2);
        }
    }

    private synchronized void updateState(boolean enabled) {
        // Resuming first means a true request while paused ends up in idle.
        if (enabled && state == 4/*paused*/)
            togglePause(false);
        long time = App.instance.getLastLocationTime();
        if (state == 2) {//running
            // Idle-on point with flag 1. stopPoint and resumeTime record where and when idle
            // began.
            addPoint(new GeoPoint(time, 1));
            // Report for classic meters only
            if (!isContinuous())
                ServiceLocator.getTrackManager().addWaypoint(
                        getMeterId(),
                        App.instance.getLocationTracker().location,
                        "включен простой",
                        4
                );
            stopPoint = lastPoint;
            resumeTime = time;
            setState(3);
        } else if (state == 3) {
            long cfgTimeout = ServiceLocator.getStore().config.getTaximeterIdleSafeInterval();
            // Leaving idle after the safe interval adds an idle-off point. Leaving sooner deletes
            // the idle-on point, so no idle is counted. For example, a 60 s interval and 45 s of
            // idle removes it.
            if (time - resumeTime > cfgTimeout * 1000) {
                addPoint(new GeoPoint(time, 2));
                // Report for classic meters only
                if (!isContinuous())
                    ServiceLocator.getTrackManager().addWaypoint(
                            getMeterId(),
                            App.instance.getLocationTracker().location,
                            "простой отключен",
                            5
                    );

            } else {
                clearStopPoints();
            }
            setState(2);
        }
    }

    /**
     * Walks back from the newest point and drops each step so the next calculation rebuilds it. It
     * stops at the latest idle-on point, whose flag it clears and whose saved action it removes.
     * Without one, every step is dropped.
     */
    private void clearStopPoints() {
        for (int i = points.size() - 1; i >= 0; i--) {
            GeoPoint point = points.get(i);
            point.step = null;
            if (point.flags == 1) {//idle on
                point.flags = 0;
                TaximeterManager.getInstance().removeAction(name, "spoint " + point.time);
                break;
            }
        }
    }

    public boolean isContinuous() {
        // Continuous meters price with the order's secondary tariff and send no track reports.
        return getName().endsWith("Cont");
    }

    @Override
    public int getStatus() {
        return state;
    }

    @Override
    public synchronized void stop() {
        // Unregistering stops new location events. Location threads already running see state 0
        // and return.
        App.getBus().unregister(this);
        setState(0);
        TaximeterManager.getInstance().removeMeter(getName());
    }

    /**
     * Restore path. restoreAction() must have run first to set startTime and tariffPoints. Rebuilds
     * the track from "gps" rows since startTime, merging saved points in time order, then derives
     * the state from the last flag seen. Always returns true.
     */
    @Override
    public synchronized boolean restoreTrack() {
        // State is still 0 here, so location events are ignored until the rebuild sets the state.
        App.getBus().register(this);
        // Report for classic meters only
        if (!this.isContinuous())
            ServiceLocator.getTrackManager().addWaypoint(
                    getMeterId(),
                    App.instance.getLocationTracker().location,
                    "рестарт таксометра (восстановление)",
                    1
            );
        // The start point uses the tariff field, which on restore is the tariff the engine was
        // created with. Saved "fare" points are merged later as tariff points.
        GeoPoint start = new GeoPoint(this.tariff, startTime);
        points.clear();
        points.add(start);
        events.clear();
        int lastStatus = 0;
        // Sorted because restoreAction receives actions in the preference map's order.
        if (tariffPoints.size() > 1)
            Collections.sort(tariffPoints, new TrackPointComparator(this));
        synchronized (App.instance.getDatabase()) {
            Cursor cursor = App.instance.getDatabase().getReadableDatabase()
                    .query("gps", null, "time >= " + startTime, null, null, null, "time");
            try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    TimedLocation location = new TimedLocation(cursor.getLong(0),
                            cursor.getDouble(1),
                            cursor.getDouble(2));
                    GeoPoint point = new GeoPoint(location);
                    // Every saved point up to this gps row is merged before it.
                    while (tariffPoints.size() != 0 &&
                            tariffPoints.get(0).time <= point.time) {
                        GeoPoint tariffPoint = tariffPoints.get(0);
                        points.add(tariffPoint);
                        // lastStatus keeps the latest flag merged so far. Flag 1 also restores
                        // resumeTime for the grace interval.
                        if (tariffPoint.flags != 0)
                            lastStatus = tariffPoint.flags;
                        if (tariffPoint.flags == 1)
                            resumeTime = tariffPoint.time;
                        tariffPoints.remove(0);
                    }
                    // Too-fast rows are skipped as in addLocation, but the saved points before
                    // them are already merged.
                    if (points.getLast().isTooFast(point))
                        continue;
                    points.add(point);
                    smoothGaps();
                    int count;
                    while ((count = points.size()) > 2 && point.isCloserThroughPoint(points.get(count - 3), points.get(count - 2)))
                        points.remove(count - 2);
                } while (cursor.moveToNext());
            } else {
                lastStatus = 0;
            }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        // Saved points after the last gps row go at the end.
        for (GeoPoint tariffPoint : tariffPoints) {
            points.add(tariffPoint);
            if (tariffPoint.flags != 0)
                lastStatus = tariffPoint.flags;
            if (tariffPoint.flags == 1)
                resumeTime = tariffPoint.time;
        }
        // A last flag of 3 (pause on) means paused and 1 (idle on) means idle. Flags 2, 4 or no
        // flag mean running. Saved flags 1 then 3, for example, give paused.
        if (lastStatus == 3)
            state = 4;
        else if (lastStatus == 1)
            state = 3;
        else
            state = 2;
        // Cleared so a later rebuild cannot merge these points a second time.
        tariffPoints.clear();
        return true;
    }

    @Override
    public boolean restoreAction(String key, String value) {
        if (key.equals("start")) {
            startTime = Long.parseLong(value);
        } else if (key.startsWith("spoint ")) {
            long time = Long.parseLong(key.substring(7));
            int flags = Integer.parseInt(value);
            tariffPoints.add(new GeoPoint(time, flags));
        } else if (key.startsWith("fare ")) {
            long time = Long.parseLong(key.substring(5));
            ClassicTariff fare = new Gson().fromJson(value, ClassicTariff.class);
            tariffPoints.add(new GeoPoint(fare, time));
        }
        return true;
    }
}
