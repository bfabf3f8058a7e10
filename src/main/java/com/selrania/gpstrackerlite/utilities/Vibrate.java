/*
 * Vibrates the phone for 300 ms when the upload vibration setting and uploading to the server are
 * both switched on.
 */
package com.selrania.gpstrackerlite.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;

public class Vibrate {

	
	public void vibrate (Context context){
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Both settings default to false, so nothing vibrates until the user enables both.
		Boolean bolVibrate = sharedPrefs.getBoolean("VibrateWhenUploadingOnWiFi",false);
		Boolean bUpload = sharedPrefs.getBoolean("UploadDataToGTS",false);
	    
		
		if (bolVibrate && bUpload){
			
			Vibrator vb = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrate for 300 milliseconds
			vb.vibrate(300);

			
		}
	}
}
