/*
 * Listens for a broadcast, uploads stored locations that have not yet been sent to an OpenGTS
 * server, and reports the result. onReceive reads the active network and the upload preferences,
 * uses HasDataToSend to check for pending rows and IsOnDesiredSSID to check the WiFi name, then
 * calls SendLocationsToServer. The netInfo field is the shared state: onReceive sets it, and
 * SendLocationsToServer reads it afterwards to pick the vibration and notification text.
 * SendLocationsToServer therefore depends on onReceive having run first.
 */
package com.selrania.gpstrackerlite.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;

import com.selrania.gpstrackerlite.R;
import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;
import com.selrania.gpstrackerlite.opengts.OpenGTSLogger;
import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.utilities.Notify;
import com.selrania.gpstrackerlite.utilities.Vibrate;

public class WifiReceiver extends BroadcastReceiver {	   
	/**
	 * Holds the active network captured by the latest onReceive call, or null when there is no
	 * active network.
	 */
	NetworkInfo netInfo;
	String tag = "WifiReceiver";

	/**
	 * Reads column 0 of the first row of the count cursor as a string and parses it. A positive
	 * value is returned unchanged, and anything else gives 0. A parse failure is logged and also
	 * yields 0.
	 */
	public Integer HasDataToSend(Context context) {
		LocationGPSDatabase myDatabase = new LocationGPSDatabase(context);

		Integer intResponse = 0;

		myDatabase.open();
		Cursor cursor = myDatabase.countAllNotSentToServer();
		cursor.moveToFirst();

		if(cursor!=null)
		{
			try
			{
				// Example: a count string of "12" parses to 12, which is returned, while "0" takes
				// the else branch and returns 0.
				if (Integer.valueOf(cursor.getString(0)) > 0){
					intResponse = Integer.valueOf(cursor.getString(0));
					cursor.close();
					myDatabase.close();
				}
				else {
					intResponse = 0;
					cursor.close();
					myDatabase.close();
				}
			}
			catch(Exception e) {
				Applogger.Write(tag, "Exeption " + e.getMessage(), context, true);				
			}

		}

		return intResponse;
	}

	/**
	 * Matches by substring, so a desired name of "Home" also matches "HomeOffice" and the quoted
	 * form Android often reports, such as "\"Home\"". Any exception, for example from a null SSID,
	 * is logged and gives false.
	 */
	private boolean IsOnDesiredSSID(Context context, String strDesiredSSID) {
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		boolean boolFlag = false;

		try
		{
			boolFlag = wifiInfo.getSSID().contains(strDesiredSSID);
		}
		catch(Exception e) {
			Applogger.Write(tag, "Exeption " + e.getMessage(), context, true);	
		}

		return boolFlag;
	}

	public void SendLocationsToServer(Context context) {
		// A single Location instance is reused for every row, and each row overwrites its fields
		// before Write is called.
		Location loc = new Location("");
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String server = sharedPrefs.getString("OpenGTSServer", "");
		String strUser = sharedPrefs.getString("OpenGTSServerUsername", "");		
		Boolean bolUseSSL = sharedPrefs.getBoolean("UseSSL", false);
		Boolean bolSSLTrustAll = sharedPrefs.getBoolean("UseSSLAllCert", false);
		Applogger.Write(tag, "Server address " + server, context, false);
		// The port is stored as a string preference with a default of "8080". A non-numeric value
		// throws here, before the database is opened, and the exception propagates to the catch in
		// onReceive.
		Integer port = Integer.parseInt(sharedPrefs.getString("OpenGTSServerPort", "8080"));
		Applogger.Write(tag, "Server port " + Integer.toString(port), context, false);
		String path = sharedPrefs.getString("OpenGTSServerPath", "");
		Applogger.Write(tag, "Server path " + path, context, false);
		String deviceId = sharedPrefs.getString("OpenGTSServerdeviceId", "");
		Applogger.Write(tag, "Device id " + deviceId, context, false);
		OpenGTSLogger oGTS = new OpenGTSLogger();
		LocationGPSDatabase myDatabase = new LocationGPSDatabase(context);
		myDatabase.open();
		Cursor cursor = myDatabase.getLocationsNotSentToServer();
		Applogger.Write(tag, "Device id ", context, false);

		if(cursor!=null)
		{
			cursor.moveToFirst();

			// Columns read from each row: 0 is the row id, 1 latitude, 2 longitude, 3 accuracy, 4
			// altitude, 5 bearing, 6 speed and 9 the time. Columns 7 and 8 are not used here.
			for (int i = 0; i < cursor.getCount(); i++) {
				String strId = cursor.getString(0);
				loc.setLatitude(Double.valueOf(cursor.getString(1)));
				loc.setLongitude(Double.valueOf(cursor.getString(2)));
				loc.setAccuracy(Float.valueOf(cursor.getString(3)));
				loc.setAltitude(Double.valueOf(cursor.getString(4)));
				loc.setBearing(Float.valueOf(cursor.getString(5)));
				loc.setSpeed(Float.valueOf(cursor.getString(6)));				
				loc.setTime(Long.valueOf(cursor.getString(9)));

				try
				{
					Applogger.Write(tag, "Send location to GTS server", context, false);
					// The row id strId is passed along with the location and connection settings
					// for that row.
					oGTS.Write(loc, server, port, path, deviceId, strUser, strId, context, bolUseSSL, bolSSLTrustAll);
				}
				catch(Exception e) {
					// A failure for one row is logged, and the loop still advances to the next
					// row, so the remaining rows are still attempted.
					Applogger.Write(tag, "Exeption " + e.getMessage(), context, true);	
				}
				cursor.moveToNext();
			}
		}
		cursor.close();		
		myDatabase.close();


		// Uses the network type captured in onReceive, not a fresh query. It vibrates only on
		// WiFi, and the notification below names WiFi or mobile data by the same test.
		if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
		{
			Vibrate vib = new Vibrate();
			vib.vibrate(context);
		}

		Notify not = new Notify();

		if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
		{
			not.CreateNotification(context, context.getString(R.string.uploaded_positions_to_server), context.getString(R.string.uploaded_positions_using_wifi));
		}
		else {
			not.CreateNotification(context, context.getString(R.string.uploaded_positions_to_server), context.getString(R.string.uploaded_positions_using_mobile_data_network));
		}

	}

	/**
	 * Sends only when UploadDataToGTS is on, a network is connected and rows are pending. On WiFi
	 * with WiFi-only off, it sends. With WiFi-only on and a name set, it sends only when the SSID
	 * contains that name. With WiFi-only on and no name, it sends on any WiFi. On a non-WiFi
	 * network, it sends only when WiFi-only is off.
	 */
	@Override
	public void onReceive( Context context, Intent intent )
	{
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE );
		netInfo = conMan.getActiveNetworkInfo();
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

		String strSSID = sharedPrefs.getString("OnlyWhenOnWiFiName", "");
		Boolean bolSendToGTSonWiFi = sharedPrefs.getBoolean("UploadDataToGTSOnWiFi", false);
		Boolean bolUploadDataToGTS = sharedPrefs.getBoolean("UploadDataToGTS", false);

		try
		{
			if (bolUploadDataToGTS) {
				// No active network yields null network info
				if (netInfo != null && netInfo.isConnected())
				{
					Applogger.Write(tag, "Connected to some network", context, false);
					if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
					{	
						Applogger.Write(tag, "Have Wifi Connection SSID " + wifiInfo.getSSID(), context, false);
						Applogger.Write(tag, "WiFi Settings SSID "+ strSSID, context, false);

						if (HasDataToSend(context) > 0 ) {		
							if (bolSendToGTSonWiFi) {
								// An empty name preference means no particular network is
								// required.
								if (strSSID.equals("") == false){
									Applogger.Write(tag, "Send on dedicated WiFi", context, false);
									if (IsOnDesiredSSID(context, strSSID)) {
										SendLocationsToServer(context);
										Applogger.Write(tag, "Sent " + HasDataToSend(context) + " locations to server", context, false);
									}
								}
								else {
									Applogger.Write(tag, "Send on all WiFi networks", context, false);
									SendLocationsToServer(context);	
									Applogger.Write(tag, "Sent " + HasDataToSend(context) + " locations to server", context, false);
								}
							}
							else {
								Applogger.Write(tag, "Send on all networks (Mobile or WiFi)", context, false);
								SendLocationsToServer(context);	
								Applogger.Write(tag, "Sent " + HasDataToSend(context) + " locations to server", context, false);
							}									
						}
						else {
							Applogger.Write(tag, "No locations to send", context, false);
						}
					}				
					else {
						Applogger.Write(tag, "Connected but not on WiFi", context, false);

						if (HasDataToSend(context) > 0) {
							if (bolSendToGTSonWiFi == false) {
								Applogger.Write(tag, "Send on mobile networks", context, false);
								SendLocationsToServer(context);	
								Applogger.Write(tag, "Sent " + HasDataToSend(context) + " locations to server", context, false);
							}
						}
						else {
							Applogger.Write(tag, "No locations to send", context, false);
						}				
					}
				}
				else {
					Applogger.Write(tag, "Not connected to any network", context, false);				
				}
			}
			else {
				Applogger.Write(tag, "Do not send position to server", context, false);				
			}
		}
		catch(Exception e) {
			// Any exception raised in the branches above, including one thrown from
			// SendLocationsToServer, is logged here and not rethrown.
			Applogger.Write(tag, "Exeption " + e.getMessage(), context, false);			
		}
	}
}
