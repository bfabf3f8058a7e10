/*
 * Refreshes the home-screen widget with the number of locations sent and not yet sent, the time of
 * the latest saved location and the service state. onUpdate delegates to the static
 * updateWidgetContent, which opens the database, reads three cursors, closes it, and then fills
 * one RemoteViews. That view is pushed to every instance of this provider. Failures are logged
 * with the exception flag, so they are written even when debug logging is off.
 */
package com.selrania.gpstrackerlite.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.selrania.gpstrackerlite.MainActivity;
import com.selrania.gpstrackerlite.R;
import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;
import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.utilities.DateUnitConvert;

import java.text.DateFormat;
import java.util.Date;

public class gpstrackerwidget extends AppWidgetProvider {

	public static final String tag = "gpstrackerwidget";
	/**
	 * One formatter shared by all calls, used to show the latest location time.
	 */
	public static DateUnitConvert duc = new DateUnitConvert();


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
        int[] appWidgetIds) {
    	try{
    		updateWidgetContent(context,appWidgetManager);
    	}
    	catch(Exception e){
    		Applogger.Write(tag, "Exeption " + e.getMessage() , context, true);
    	}
   }

   public static void updateWidgetContent(Context context,
            AppWidgetManager appWidgetManager) {

    // The string resources are defaults kept when a query gives no value; the third title stays
    // empty.
    String strLatestTitle1 =  context.getString(R.string._0);
    String strLatestTitle2 = context.getString(R.string._0);
	String strLatestTitle3 = "";
	// Title 4 shows when this refresh ran, not when data last changed.
	String strLatestTitle4 = context.getString(R.string.information_updated_at_) + DateFormat.getDateTimeInstance().format(new Date()); 


    LocationGPSDatabase myDatabase = new LocationGPSDatabase(context);
	// Opened before the three queries and closed only after all three cursors are closed.
	myDatabase.open();
	
	
	Cursor cursor = myDatabase.countAllSendToServer();
	cursor.moveToFirst();
	if (cursor != null) {
		// Column 0 of the first row holds the count, read as a string.
		strLatestTitle1 = cursor.getString(0) ;
	}		        		        	
	cursor.close();
	
	cursor = myDatabase.countAllNotSentToServer();
	cursor.moveToFirst();
	if (cursor != null) {
		strLatestTitle2 = cursor.getString(0) ;
	}		        		        		
	cursor.close();
	
	cursor = myDatabase.getLatestServerSavedLocation();
	cursor.moveToFirst();
	// The getCount check and the empty-string test skip the conversion when there is no saved
	// location; otherwise the value is parsed as epoch milliseconds.
	if (cursor != null && cursor.getCount()>0) {
		 	if (!cursor.getString(0).equals("")){
		 		strLatestTitle3 = duc.convertUTCToLocalTime(Long.valueOf(cursor.getString(0)));
		 	}
	}		        		        		
	cursor.close();
	myDatabase.close();

	String strLatestTitle5;
	
	// RemoteViews Class is used, rather than normal Views.
	RemoteViews remoteView = new RemoteViews(context.getPackageName(),	R.layout.gpstrackerwidget_layout);
	remoteView.setTextViewText(R.id.title1, strLatestTitle1);
	remoteView.setTextViewText(R.id.title2, strLatestTitle2);
	remoteView.setTextViewText(R.id.title3, strLatestTitle3);
	remoteView.setTextViewText(R.id.title4, strLatestTitle4);
    SharedPreferences preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE );
    
	// Only the exact string "Yes" in the "pref" preferences shows the service as started in green.
	// A missing key falls back to "No", which shows it as stopped in red.
	if (preferences.getString("GPSServiceStarted", "No").equals("Yes") ){				
		strLatestTitle5 = context.getString(R.string.service_started);
		remoteView.setInt(R.id.title5, "setBackgroundColor", Color.GREEN);
	} else {
		strLatestTitle5 = context.getString(R.string.service_stoped);
		remoteView.setInt(R.id.title5, "setBackgroundColor", Color.RED);
	}
	
	remoteView.setTextViewText(R.id.title5, strLatestTitle5);
	
	
	// Open the main activity when the widget is tapped
	Intent intent = new Intent(context, MainActivity.class);

	// FLAG_UPDATE_CURRENT reuses any existing PendingIntent with request code 0 and replaces its
	// extras.
	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
			intent, PendingIntent.FLAG_UPDATE_CURRENT);
	remoteView.setOnClickPendingIntent(R.id.full_widget, pendingIntent);
	
	// Updating by ComponentName refreshes every placed instance of the widget, not just the ids
	// passed to onUpdate.
	ComponentName thisWidget = new ComponentName(context, gpstrackerwidget.class);
	
	appWidgetManager.updateAppWidget(thisWidget, remoteView);
   }

}
