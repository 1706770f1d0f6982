/*
 * Prices trips on a TripMeter built from one fixed JSON tariff. start makes an order and a meter
 * at T0, drive feeds GPS fixes along longitude 0.5, and fareAt asks the meter for the fare at a
 * given second. Because longitude never changes, each KM step in latitude is one kilometre, which
 * keeps the expected amounts easy to check. The tests cover distance pricing, an idle minute, a
 * zone change split into segments, the saved start of a stopped meter, restoring from saved
 * actions and GPS rows, and loyalty discounts.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ShadowLeakCanary;
import ru.aldera.hivetaxidriverapp.network.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLeakCanary.class)
public class TripMeterTest {

    /**
     * Fixed base time; every fix and fare time is an offset in seconds from it.
     */
    private static final long T0 = 1_600_000_000_000L;
    /** Degrees of latitude per km on the meter's sphere. */
    private static final double KM = Math.toDegrees(1000 / 6372795.0);

    /**
     * Minimal fare 100, 10/km, 2/min, idle 3/min; zone 5 (latitudes 1 to 2) charges 20/km.
     */
    private static final String TARIFF = "{id:1,typeId:2,calcTypeId:3,items:["
            + "{typeId:1,fixed:100},{typeId:4,intervals:[{threshold:0,value:10}]},"
            + "{typeId:5,intervals:[{threshold:0,value:2}]},{typeId:6,fixed:3}],"
            + "conditions:[{props:{id:5,name:'center'},calcTypeId:3,items:[{typeId:1,fixed:100},"
            + "{typeId:4,intervals:[{threshold:0,value:20}]}]}]}";

    private TaxiOrder order;
    private TripMeter meter;

    /** A continuation meter, which keeps no GPX track. */
    private void start(String discount) {
        // Reset on each start, because the idle test moves it forward.
        App.instance.setLastLocationTime(T0);
        order = new TaxiOrder();
        order.orderId = 12;
        order.departmentId = 5;
        // The secondary tariff is the one priced here; tariff only carries its typeId.
        order.secondaryTariff = new Gson().fromJson(TARIFF, WS_TariffDTO.class);
        order.tariff = new Gson().fromJson("{typeId:2}", WS_Tariff.class);
        if (discount != null)
            order.loyaltyProgram = new Gson().fromJson("{discount:" + discount + "}", LoyaltyProgramDataDTO.class);
        // Parameters are taken at latitude 0, longitude 0, outside zone 5, so the meter starts on
        // the 10/km rate.
        AbstractTariff params = order.calcTariffParams(order.secondaryTariff, 0, 0);
        meter = (TripMeter) params.createEngine();
        // The continuation key names the meter; it is also the key its saved start is read under
        // in the TaximeterManager test.
        meter.setName(order.getContinuationKey());
        meter.applyTariffAt(params, T0);
    }

    /**
     * Longitude stays 0.5, inside the zone's 0 to 1 span, so latitude alone decides both the zone
     * and the distance.
     */
    private void drive(double lat, long seconds) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(0.5);
        l.setTime(T0 + seconds * 1000);
        meter.addLocation(l);
    }

    private Fare fareAt(long seconds) {
        return meter.calculateFareAt(order, T0 + seconds * 1000);
    }

    @Test
    public void pricesARideFromItsPoints() {
        start(null);
        drive(0, 0);
        drive(KM, 60);
        drive(2 * KM, 120);
        Fare fare = fareAt(120);
        // Two fixes a kilometre apart give 2000 m, and 120 is 100 plus 10 for each of the two km.
        assertEquals(120f, fare.breakdown.state.fsmState.getTotalAmount().floatValue(), 0.001f);
        assertEquals(2000f, fare.getTotalDistance(), 1f);
        assertEquals(new BigDecimal("120"), fare.getFinalAmount());
    }

    @Test
    public void idleIsChargedByTheMinute() {
        start(null);
        drive(0, 0);
        drive(KM, 60);
        fareAt(60);
        // No fix comes after 60 s, and moving the last fix time there makes the minute up to 120 s
        // idle at 3: 100 + 10 + 3 = 113.
        App.instance.setLastLocationTime(T0 + 60000);
        meter.setEnabled(true);
        Fare fare = fareAt(120);
        assertEquals(3f, fare.getIdleUnitAmount().floatValue(), 0.001f);
        assertEquals(60000, fare.getTotalIdleMillis(), 1);
        assertEquals(113f, fare.getBaseCost(), 0.001f);
    }

    @Test
    public void aZoneChangeIsBilledWithTheNewZoneInItsOwnSegment() {
        WS_GeometryRequestResult zone = new Gson().fromJson(
                "{props:{id:5},coordinates:[[[0,1],[1,1],[1,2],[0,2],[0,1]]]}", WS_GeometryRequestResult.class);
        // The polygon's pairs are longitude then latitude, covering latitude 1 to 2 and longitude
        // 0 to 1; it goes into the store's tariff cache before start builds its tariff.
        ServiceLocator.getStore().tariffCache.setGeometries(Collections.singletonList(zone));
        start(null);
        // The first kilometre, from 1 - KM up to latitude 1, lies just outside the zone at 10/km.
        drive(1 - KM, 0);
        drive(1, 60);
        // The tariff is recomputed half a kilometre inside the zone and switched at 60 s, the time
        // of the border fix, so the second kilometre is billed at 20.
        meter.changeTariff((ClassicTariff) order.calcTariffParams(order.secondaryTariff, (float) (1 + KM / 2), 0.5f), T0 + 60000);
        drive(1 + KM, 120);
        Fare fare = fareAt(120);
        assertEquals(10f, fare.findSegment(-1).distanceAmount.floatValue(), 0.01f);
        assertEquals(20f, fare.findSegment(5).distanceAmount.floatValue(), 0.01f);
        // 100, plus 10 for the km outside, plus 20 for the km in the zone.
        assertEquals(130f, fare.getBaseCost(), 0.01f);
    }

    @Test
    public void stoppingAnOrdersMeterKeepsTheSavedStartOfItsContinuation() {
        start(null);
        AbstractTariff params = order.calcTariffParams(order.secondaryTariff, 0, 0);
        // Both keys of one order get a meter; stopping the base-key meter must leave the
        // continuation's saved start, T0, in the TaximeterList preferences.
        TaximeterManager.getInstance().addMeter(order.getContinuationKey(), params);
        TaximeterManager.getInstance().addMeter(order.getBaseKey(), params).stop();
        assertEquals("" + T0, App.instance.getSharedPreferences("TaximeterList", 0).getString("A" + order.getContinuationKey() + "start", null));
    }

    @Test
    public void aRestoredMeterMergesItsSavedIdleIntoTheGpsTrack() {
        start(null);
        SQLiteDatabase db = App.instance.getDatabase().getWritableDatabase();
        // Each row is {seconds, latitude}: one km by 60 s, then standing still until 90 s, which
        // adds no distance.
        double[][] rows = {{0, 0}, {60, KM}, {90, KM}};
        for (double[] row : rows) {
            ContentValues v = new ContentValues();
            v.put("time", T0 + (long) row[0] * 1000);
            v.put("lat", row[1]);
            v.put("lon", 0.5);
            db.insert("gps", null, v);
        }
        // A fresh meter under the same name is rebuilt only from the saved start, one saved idle
        // point just after the 60 s row, and the gps rows inserted above.
        meter = (TripMeter) order.calcTariffParams(order.secondaryTariff, 0, 0).createEngine();
        meter.setName(order.getContinuationKey());
        meter.restoreAction("start", "" + T0);
        meter.restoreAction("spoint " + (T0 + 60001), "1");
        meter.restoreTrack();
        assertEquals(3, meter.getStatus());
        // 100 + 10 for the km + 3 for the minute idle since the saved idle point
        assertEquals(113f, fareAt(120).getBaseCost(), 0.01f);
    }

    @Test
    public void loyaltyDiscountsLowerTheFare() {
        start("{type:'fixed',value:20}");
        // With no fixes, the fare at 0 is the minimal 100; the fixed discount takes 20 off, and
        // the percent discount of 0.1 takes a tenth.
        assertEquals(80f, fareAt(0).getBaseCost(), 0.001f);
        start("{type:'percent',value:0.1}");
        assertEquals(90f, fareAt(0).getBaseCost(), 0.001f);
    }
}
