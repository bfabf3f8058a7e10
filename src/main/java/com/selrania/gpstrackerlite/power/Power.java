package com.selrania.gpstrackerlite.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selrania.gpstrackerlite.utilities.Applogger;

/**
 * Power - stores whether the device is connected to power
 */
public class Power extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	// Create instance variables
        String action = intent.getAction();
        String tag = "Power";
        SharedPreferences settings = context.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
    	
        if(action.equals(Intent.ACTION_POWER_CONNECTED)) {
        	//Write power status 
        	editor.putString("ConnectedToPower", "Yes");
        	//Write event to logfile
        	Applogger.Write(tag,"Device connected to power", context, false);
        } else if(action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
        	//Write power status
        	editor.putString("ConnectedToPower", "No");
        	//Write event to logfile
            Applogger.Write(tag,"Device not connected to power", context, false);
        } 
        editor.commit();
    }
}
