/*
 * When its broadcast arrives, this receiver reads two settings, works out a UTC cutoff that many
 * days back, and deletes older rows from the location database. One setting decides whether rows
 * not yet marked as sent are kept. It then logs the run, closes the database and posts a
 * notification.
 */
package com.selrania.gpstrackerlite.locpoll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrania.gpstrackerlite.R;
import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.utilities.DateUnitConvert;
import com.selrania.gpstrackerlite.utilities.Notify;

//The alarm intent.
public class LocationGPSDBReceiver extends BroadcastReceiver {
    String tag = "LocationGPSDBReceiver"; //For logging
    @Override
    public void onReceive(Context context, Intent intent) {
        //Get settings
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The minus sign turns the day setting into a negative offset, so the default "3" becomes
        // "-3" and Integer.valueOf later gives -3.
        String strNRDays = "-" + sharedPrefs.getString("DataNrDays", "3");
        Boolean boolNotUnsent = sharedPrefs.getBoolean("NeverDeleteUnSentLocation", false);

        //Get the cutoff date (the configured number of days back) in UTC time
        DateUnitConvert duc = new DateUnitConvert();
        Long lngNewDate = duc.GetUTCdatetimeAsLong(Integer.valueOf(strNRDays));

        //Database - Delete old locations
        LocationGPSDatabase myDatabase = new LocationGPSDatabase(context);
        // open() must run before either delete, because it is what assigns the database handle the
        // delete methods use.
        myDatabase.open();

        // When true, only rows whose senttoots is 'Yes' are removed, so rows marked 'No' stay
        // however old they are.
        if (boolNotUnsent) {
            //Database delete locations
            myDatabase.DelLocationOlderThanButNotUnsent(lngNewDate);
            //Log
            Applogger.Write(tag, "---Database cleaning task (Do not delete unsent locations) has been run---", context, false);
        } else {
            //Database delete locations
            myDatabase.DelLocationOlderThan(lngNewDate);
            //Log
            Applogger.Write(tag, "---Database cleaning task (Delete unsent locations) has been run---", context, false);
        }
        //Database close
        myDatabase.close();

        //Notification
        Notify not = new Notify();
        // The notification is posted whichever delete branch ran.
        not.CreateNotification(context, context.getString(R.string.database_cleaning_has_been_run), context.getString(R.string.deleted_older_locations));
    }
}
