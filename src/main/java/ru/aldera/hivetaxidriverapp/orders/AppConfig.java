/*
 * Keeps server-pushed settings in a thread-safe map and reads them back through typed getters,
 * each of which falls back to a default when the key is missing or holds another type. Alongside
 * the settings it tracks server time. setServerTime parses an ISO timestamp, adopts its zone and
 * passes its millis to App.instance.setLastPushTime. getServerTime returns
 * App.instance.getLastPushTime(), which getTimeAfter and the HTTP and ISO formatters use. The
 * first successful setServerTime also calls TaximeterManager.getInstance() once, after the zone
 * and times have been stored.
 */
package ru.aldera.hivetaxidriverapp.orders;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;

public class AppConfig {
	public static int counter=0;
	/**
	 * Starts as the device's default zone and is replaced by the offset parsed in setServerTime;
	 * the formatters apply it only when it is non-null.
	 */
	DateTimeZone timeZone=new DateTime().getZone();
	
	/**
	 * Splits a minute count into hours and minutes with no 24-hour wrap: 125 gives "02:05" and
	 * 1500 gives "25:00".
	 */
	public static String formatMinutes(int minutes) {
		int hours = minutes/60 ;
		int mins = minutes%60;
		
		return String.format("%02d:%02d", hours, mins);
	}
	
	private long serverTimeOffset = 0; 
	/**
	 * Keys are the "config.name..." strings read below, and values may be of any type, so each
	 * typed getter checks the type itself.
	 */
	private ConcurrentHashMap<String, Object> configValues = new ConcurrentHashMap<String, Object>();

	/**
	 * Both setServerTime and parseDateTime call it with withOffsetParsed, so the resulting
	 * DateTime keeps the string's own offset instead of the device zone.
	 */
	private DateTimeFormatter dateParser = ISODateTimeFormat.dateTimeParser();
	/**
	 * Ensures TaximeterManager.getInstance() is triggered only by the first successful
	 * setServerTime.
	 */
	private boolean timeSynced = false;

	public void setConfig(String name, Object value) {
		Log.d("set_config", "name = "+name+":"+value);
		// ConcurrentHashMap rejects null values, so a null is dropped here and any earlier value
		// for the name stays in place.
		if (value == null) {
			return;
		}
		configValues.put(name, value);
	}
	
	float getFloat(String name, float defaultValue) {
		Object obj = configValues.get(name);
		// Any Number type is accepted, so an Integer 5 reads as 5.0f, while a String "5" falls
		// back to the default.
		if (obj == null || !(obj instanceof Number)) {
			return defaultValue;
		}
		return ((Number)obj).floatValue();
	}

	boolean getBoolean(String name, boolean defaultValue) {
		Object obj = configValues.get(name);
		if ((obj == null) || !(obj instanceof Boolean)) {
			return defaultValue;
		}
		return ((Boolean)obj).booleanValue();
	}	
	
	String getString(String name, String defaultValue) {
		Object obj = configValues.get(name);
		if ((obj == null) || !(obj instanceof String)) {
			return defaultValue;
		}
		return obj.toString();
	}
	
	public boolean isDriverDestinationCorrectionOffer(){
		return getBoolean("config.name.driver_destination_correction_offer", false);
	}
	
	public int getOrderFinishRadius() {
		// With the key unset the radius is 99999, and a stored 150.7 truncates to 150.
		return (int)getFloat("config.name.driver_order_finish_radius", 99999);
	}
	
	public boolean isDriverAllowModifyPickup() {
		return getBoolean("config.name.driver_allow_modify_pickup", false);
	}
	
	public boolean isDriverPlansEnabled(){
		return getBoolean("config.name.driver_plans_enabled", false);
	}
	
	public boolean isOrderModificationDisallowed() {
		return getBoolean("config.name.disallow_order_modification_by_driver",false);
	}
	
	public boolean isContractorOrderModificationDisallowed(){
		return getBoolean("config.name.disallow_contractor_order_modification_by_driver",false);
	}
	
	public boolean isDriverAllowUnbookOrder() {
		return getBoolean("config.name.driver_allow_unbook_order", false);
	}
	
	public int getWaitingBeforeReject() {
		// The stored number is multiplied by 60 and truncated: 2.5 gives 150, and an unset key
		// gives 0.
		return (int)(getFloat("config.name.driver_waiting_before_reject_from_order", 0) * 60.0f);
	}
	
	public int getClientCallMode(){
		// "disabled", an unset key or any unrecognised value all give 1; the two enabled values
		// give 2 and 3.
		String s = getString("config.name.allow_driver_client_call", "disabled");
		if (s.equals("disabled"))
			return 1;
		else if (s.equals("enabled_from_server"))
			return 2;
		else if (s.equals("enabled_from_driver"))
			return 3;
		return 1;
	}
	
	public int getOrderNotificationMode(){
		// Only "disabled" and "enabled" are mapped explicitly; the default "driver_config" and any
		// other value give 2.
		String s = getString("config.name.driver.order_notification", "driver_config");
		if (s.equals("disabled"))
			return 0;
		else if (s.equals("enabled"))
			return 1;
		else 
			return 2;
	}
	
	public String getDispatcherCallMode(){
		String s = getString("config.name.allow_driver_call_to_dispatcher", "disabled"); //null, "" or the configured value
		// "enabled_request" gives the empty string, "disabled" or an unset key gives null, and any
		// other string passes through unchanged.
		if (s.equals("enabled_request"))
			return "";
		else if (s.equals("disabled"))
			return null;
		return s;
	}
	
	public TaximeterChangeMode getChangeOrderCostMode(){
		// disabled, enabled_to_more, enabled_to_less; any other value allows both
		String s = getString("config.name.allow_change_order_cost_by_taximeter", "disabled");
		if(s.equals("disabled"))
			return TaximeterChangeMode.NO;
		else if(s.equals("enabled_to_more"))
			return TaximeterChangeMode.ONLY_MORE;
		else if(s.equals("enabled_to_less"))
			return TaximeterChangeMode.ONLY_LESS;
		else
			return TaximeterChangeMode.YES;
		
	}	
	public float getMaxDistanceForWaiting() {
		return getFloat("config.name.max_distance_for_set_state_waiting",0);
	}
	public int getTaximeterIdleSafeInterval(){
		return (int)getFloat("config.name.driver_taximeter_idletime_button_safe_interval",0);
	}
	
	public long toServerTime(long localTime) {
		return localTime - serverTimeOffset;
	}
	
	public long getServerTime() {
		return App.instance.getLastPushTime();
	}
	
	/**
	 * The server time the given number of seconds from now, in the server's zone.
	 */
	public DateTime getTimeAfter(int seconds) {
		// Multiplying by 1000L keeps the product in long, so large second counts cannot overflow
		// int.
		return new DateTime(getServerTime() + seconds * 1000L, timeZone);
	}

	public void setServerTime(String s) {
		// A string the parser rejects throws here, before the zone or any stored time is changed.
		DateTime time = dateParser.withOffsetParsed().parseDateTime(s);
		// The parsed offset becomes the formatting zone, so an offset of +03:00 in the string
		// makes the formatters print times at +03:00.
		timeZone=time.getZone();
		long msec = time.getMillis();

		
		Log.d("hjjhwwwjhjkkj", "currentTimeMillis = "+(App.instance.getLastPushTime()-msec));
		// The same server millis become both the last location time and the last push time;
		// getServerTime reads the latter.
		App.instance.setLastLocationTime(msec);
		App.instance.setLastPushTime(msec);
		
		if (!timeSynced) {
			TaximeterManager.getInstance();
			timeSynced = true; 
		}
	}
	
	
	
	
	public String formatTimeHms(long time) {
		GregorianCalendar cal = new GregorianCalendar();
    	// Without a zone the calendar keeps the device default; the time is first passed through
    	// toServerTime before the fields are read.
    	if(timeZone!=null)
    		cal.setTimeZone(timeZone.toTimeZone());
    	
    	
		cal.setTimeInMillis(toServerTime(time));
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int m = cal.get(Calendar.MINUTE);
		int s = cal.get(Calendar.SECOND);
		return String.format("%02d:%02d:%02d", h, m, s);
	}
	
	public String formatHttpDate() {
		// Locale.ENGLISH keeps day and month names such as "Mon" and "Jan" the same whatever the
		// device language.
		DateFormat fmt = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
		if(timeZone!=null)
			fmt.setTimeZone(timeZone.toTimeZone());
		String s = fmt.format(getServerTime());
		// Z gives "+0530"; the offset is kept as is, minutes included.
		return s;
	}
	
	public String formatIsoTimestamp() {
		DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
		if(timeZone!=null)
			fmt.setTimeZone(timeZone.toTimeZone());
		String s = fmt.format(getServerTime());
		// "...+0530" becomes "...+05:30"; offset minutes are kept.
		return s.substring(0, s.length()-2) + ":" + s.substring(s.length()-2);
	}
	
	public String formatHourMinute(DateTime timePoint) {
		GregorianCalendar cal = new GregorianCalendar();
    // The calendar takes the zone of the DateTime passed in; the stored timeZone only decides
    // whether that happens.
    if (timeZone != null)
      cal.setTimeZone(timePoint.getZone().toTimeZone());
		cal.setTimeInMillis(timePoint.getMillis());
		
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int m = cal.get(Calendar.MINUTE);
		return String.format("%02d:%02d", h, m);		
	}
	
	public DateTime parseDateTime(String dtString)
	{
		// Parses the same way as setServerTime but returns the value without touching the zone or
		// the stored times.
		return dateParser.withOffsetParsed().parseDateTime(dtString);
		
	}
	
	public String formatDayMonthTime(DateTime timePoint) {
		GregorianCalendar cal = new GregorianCalendar();
    if (timeZone != null)
      cal.setTimeZone(timePoint.getZone().toTimeZone());
		cal.setTimeInMillis(timePoint.getMillis());
		
		// The month name uses the device's default locale; month, day and time all use the
		// zone of the calendar.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM");
		dateFormat.setTimeZone(cal.getTimeZone());
		Date date = new Date();
		date.setTime(timePoint.getMillis());
		String formattedDate = dateFormat.format(date);
		
		int day = cal.get(GregorianCalendar.DAY_OF_MONTH);
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int m = cal.get(Calendar.MINUTE);
		// The day is unpadded and the month abbreviated, so under an English locale the result
		// looks like "5 Mar 09:07".
		return String.format("%d %s %02d:%02d", day, formattedDate, h,m);

	}
	public TimeZone getTimeZone(){
		// Before the first setServerTime this is the device's default zone.
		return timeZone.toTimeZone();
	}
	
	public void clearConfig() {
		Log.d("errrconfig", "clear = ");
		// Only the configuration values are cleared; the zone, the stored times and timeSynced are
		// left as they are.
		configValues.clear();
	}

	public void resetTimeOffset() {
		serverTimeOffset = 0;
	}
}
