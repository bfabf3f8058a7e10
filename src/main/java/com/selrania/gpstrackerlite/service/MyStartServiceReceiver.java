package com.selrania.gpstrackerlite.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * MyStartServiceReceiver - Class name indicates functionality
 * A listener that listens for broadcasts and starts the GPS service when autostart is enabled
 */
public class MyStartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Extract stored data
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		Boolean bolAutostart = sharedPrefs.getBoolean("AutostartService", false);
		long minTimeSec = Long.parseLong(sharedPrefs.getString("UpdateInterval", "180"));
		//Start service
		Intent service = new Intent(context, GPSService.class);
		service.putExtra("minTimeMillis", minTimeSec);
		if(bolAutostart==true)
			context.startService(service);
				
	}// End onReceive
	
}// End class
