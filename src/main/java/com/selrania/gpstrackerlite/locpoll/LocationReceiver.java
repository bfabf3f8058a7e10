/*
 * Receives the poll result. With no fix it logs the error text and returns; otherwise it stores
 * one row for the fix with its day, time, battery level and satellite count, then redraws the
 * widget. Each new row starts with its three sent flags set to No, and the day is stored as
 * yyyy-MM-dd, the form MapActivity queries by.
 */
package com.selrania.gpstrackerlite.locpoll;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.BatteryManager;

import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.widget.gpstrackerwidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the fix that LocationPollerService hands on, then refreshes the widget.
 */
public class LocationReceiver extends BroadcastReceiver {
	String tag = "LocationReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Location loc = intent.getParcelableExtra(LocationPoller.EXTRA_LOCATION);
		if (loc == null) {
			Applogger.Write(tag, "No location: " + intent.getStringExtra(LocationPoller.EXTRA_ERROR), context, false);
			return;
		}
		//Battery level from the sticky broadcast
		Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int intBattery = 0;
		if (battery != null) {
			// The level is scaled to a percent: level 45 of scale 50 gives 45*100/50 = 90.
			// Multiplying first keeps integer division from rounding the result to 0.
			intBattery = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		}
		// Satellites come from the fix's extras when the provider put them there; otherwise the
		// count is 0.
		int intSatellites = loc.getExtras() == null ? 0 : loc.getExtras().getInt("satellites", 0);
		// The date and time columns use the fix's own time, not the time of receipt, formatted in
		// the device's time zone.
		Date fixDate = new Date(loc.getTime());

		LocationGPSDatabase myDatabase = new LocationGPSDatabase(context);
		myDatabase.open();
		// Every value is stored as a string, and the type column is always GPS, whichever provider
		// produced the fix.
		myDatabase.insertRows(String.valueOf(loc.getLatitude()), String.valueOf(loc.getLongitude()),
				String.valueOf(loc.getAccuracy()), String.valueOf(loc.getAltitude()),
				String.valueOf(loc.getBearing()), String.valueOf(loc.getSpeed()),
				String.valueOf(loc.getAccuracy()), "GPS", String.valueOf(loc.getTime()),
				new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(fixDate),
				new SimpleDateFormat("HH:mm:ss", Locale.US).format(fixDate),
				"No", "", "No", "", "No", "", String.valueOf(intBattery), String.valueOf(intSatellites));
		myDatabase.close();
		Applogger.Write(tag, "Location saved", context, false);

		gpstrackerwidget.updateWidgetContent(context, AppWidgetManager.getInstance(context));
	}
}
