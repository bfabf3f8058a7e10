/*
 * Posts a status-bar notification, but only when the user has turned on both upload notifications
 * and uploading to the server. The builder is finished with build() on Jelly Bean and later and
 * with getNotification() on older versions.
 */
package com.selrania.gpstrackerlite.utilities;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

public class Notify {


		@SuppressLint("NewApi")
		public void CreateNotification (Context context, String strTitle, String strContentText){
			
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
			Boolean bolNotify = sharedPrefs.getBoolean("NotifyWhenUploadingOnWiFi",false);
			Boolean bUpload = sharedPrefs.getBoolean("UploadDataToGTS",false);
			
			if (bolNotify && bUpload){
				
				Intent intent = new Intent();
				// The intent is empty, so tapping opens nothing in particular. The auto-cancel
				// flag set below then removes the notification.
				PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);
	
			      // build notification
				Notification noti;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					noti = new Notification.Builder(context)
			         .setContentTitle(strTitle)
			         .setContentText(strContentText)
			         .setSmallIcon(android.R.drawable.ic_menu_info_details)
			         .setContentIntent(pIntent)
			         .build();
				} else {
					noti = new Notification.Builder(context)
					.setContentTitle(strTitle)
					.setContentText(strContentText)
					.setSmallIcon(android.R.drawable.ic_menu_info_details)
					.setContentIntent(pIntent)
					.getNotification();
				}
			    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	
			    noti.flags |= Notification.FLAG_AUTO_CANCEL;
	
			    // The fixed id 0 means each new notification replaces the one before it instead of
			    // stacking.
			    notificationManager.notify(0, noti);
			}
		    
			
		}
}
