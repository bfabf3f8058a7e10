package com.selrania.gpstrackerlite.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.selrania.gpstrackerlite.locpoll.LocationGPSDBReceiver;
import com.selrania.gpstrackerlite.locpoll.LocationPoller;
import com.selrania.gpstrackerlite.locpoll.LocationReceiver;
import com.selrania.gpstrackerlite.utilities.Applogger;

/**
 * GPSService . A service that will run in the background and start background
 * loop that will update the current position
 */
public class GPSService extends Service {
	
	private static int PERIOD = 1 * 60 * 1000;
	private PendingIntent pi = null;
	private AlarmManager mgr = null;
	private AlarmManager alarmDB = null;
	private PendingIntent pendingIntent = null;
	String tag = "GPSService";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	 
	@Override
	//Added to support older versions
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		//Extract saved settings
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		Boolean bolAutostart=sharedPrefs.getBoolean("AutostartService", false);  
		long minTimeSec=Long.parseLong(sharedPrefs.getString("UpdateInterval", "180"));
		//set periodic update timer
		PERIOD = (int) minTimeSec * 1000;
		
		//create alarm service
		mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		try {
			//set periodic event tracker
			Intent i = new Intent(this, LocationPoller.class);
			i.putExtra(LocationPoller.EXTRA_INTENT, new Intent(this,
					LocationReceiver.class));
	        pi=PendingIntent.getBroadcast(this, 0, i, 0);
	      	//Repeat service depend on update intervall
	        mgr.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), PERIOD, pi);
	        //Print message to logfile 
	        Applogger.Write(tag,"Schedule location updates", this, false);
	        
	        //create alarm for cleanup database
	        //Start one minute from now, repeat every 200 update intervals
	        PERIOD=PERIOD*200;
	        alarmDB = (AlarmManager) getSystemService(ALARM_SERVICE);
	        Intent intDB = new Intent(this, LocationGPSDBReceiver.class);
	        pendingIntent = PendingIntent.getBroadcast(this, 0, intDB, 0);
	        alarmDB.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,  SystemClock.elapsedRealtime()+60000L, PERIOD, pendingIntent);
	        //Print message to logfile
	        Applogger.Write(tag,"Schedule cleaning jobb", this, false); 
	        
	        // Update status service started
	        SharedPreferences settings = getSharedPreferences("pref", Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit(); //Create editable preference
	        editor.putString("GPSServiceStarted", "Yes");
	        editor.commit();
	        		
		} catch(Exception e) {
			Applogger.Write(tag,"Exeption " + e.getMessage(), this, true);
		}	
		if(bolAutostart==true)
			return START_STICKY;
		else
			return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		//cancel alarm update location
		mgr.cancel(pi);
		//cancel alarm db jobb
		alarmDB.cancel(pendingIntent);
		//Print message to logfile
		Applogger.Write(tag,"Cancel shedule job for location updates and db maintenance", this, false);
		//Update GPSservice status
        SharedPreferences settings = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit(); //Create editable preference
        editor.putString("GPSServiceStarted", "No");
        editor.commit();
        //stop service
		super.onDestroy();
	}
}
