/*
 * Lists stored GPS positions grouped by day and lets the user delete them, send unsent ones to an
 * OpenGTS server, or open a day on the map. getListData reads per-day counts from
 * LocationGPSDatabase, limited by the "DataNrDays" setting, into LocationItem rows for
 * CustomLocationAdapter. Each button goes through a confirmation dialog, and the delete actions
 * and the upload finish by calling RefreshData, which rebuilds the list from the database. The
 * upload runs in the SendPositionsToServer AsyncTask, which passes each unsent row to
 * OpenGTSLogger and drives the progress bar pg while it works.
 */
package com.selrania.gpstrackerlite;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;
import com.selrania.gpstrackerlite.opengts.OpenGTSLogger;
import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.utilities.DateUnitConvert;
import com.selrania.gpstrackerlite.wifi.WifiReceiver;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class LocationDataFragment extends Fragment{
	
	/**
	 * List of per-day summaries; its adapter is replaced on every refresh.
	 */
	ListView lv1;
	/**
	 * Rows behind the current adapter; the item click listener reads this field at click time, so
	 * it sees the list built by the latest refresh.
	 */
	ArrayList<LocationItem> listData;
	CustomLocationAdapter cla;
	/**
	 * Upload progress from 0 to 100, set back to 0 when an upload is started and again when it
	 * ends.
	 */
	ProgressBar pg;
	/**
	 * Log tag passed to Applogger for the upload messages.
	 */
	String tag = "LocationDataFragment";

    /**
     * Used for the day cut-off passed to the database, the date text of each row and the server
     * URL check.
     */
    DateUnitConvert duc = new DateUnitConvert();
    /**
     * Only used to ask whether any positions are waiting to be sent.
     */
    WifiReceiver wr = new WifiReceiver();
    

	 @Override
	 public View onCreateView(LayoutInflater inflater,
	   ViewGroup container, Bundle savedInstanceState) {
	    View v = inflater.inflate(R.layout.activity_main_locationdata, null);

	    
	    Button but_DelData = (Button) v.findViewById(R.id.btn_DelAll);
	    Button but_SendToServer = (Button) v.findViewById(R.id.btn_SendPosToServer);
        Button but_DelOlderThan = (Button) v.findViewById(R.id.btn_DeleteOlderThan);
	    pg = (ProgressBar) v.findViewById((R.id.pgbar)); 
	    
	    
	    //Get data to fill in into the listview
		  lv1 = (ListView) v.findViewById(R.id.lvDevices);
		  listData = getListData();
		  cla = new CustomLocationAdapter(getActivity(),listData);
		  lv1.setAdapter(cla);
		  // Tapping a day offers to open the map for that day's date.
		  lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  SendDateToMap(listData.get(position).getDate());
			  }
		  });
		  
		
		//Listener for the delete all button
		but_DelData.setOnClickListener( new View.OnClickListener() 
	    {
	    	public void onClick(View v) 
	    	{
	    		ConfirmDelete();
	    	}
	    	});
		
        //Listener for the delete older than button
        but_DelOlderThan.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View v)
            {

                ConfirmDeleteOlder();
            }
        });
		
		but_SendToServer.setOnClickListener( new View.OnClickListener() 
	    {
	    	public void onClick(View v) 
	    	{

	    		ConfirmSendToServer();

	    	}
	    });

	    
	    return v;
	 }

	/**
	 * Gets one LocationItem per database row. Column 0 is the day, and columns 1 to 3 are the
	 * total, sent and unsent counts, each prefixed with its label text, so the item holds
	 * ready-made display strings rather than numbers.
	 */
	private ArrayList<LocationItem> getListData() 
	{
		
		ArrayList<LocationItem> results = new ArrayList<LocationItem>();
		LocationItem LocData;
		
		//Get data
		LocationGPSDatabase myDatabase = new LocationGPSDatabase(getActivity());
	    myDatabase.open();
	    //Get settings for time
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
	    // A minus sign is put in front of the setting before parsing, so the default "3" becomes
	    // -3 for the cut-off; the setting must be numeric text, or Integer.valueOf throws
	    // NumberFormatException.
	    String strNRDays = "-" + sharedPrefs.getString("DataNrDays", "3");

	    Cursor cursor = myDatabase.countLocationsByDay(duc.GetUTCdatetimeAsLong(Integer.valueOf(strNRDays)));
	    
	    // A null cursor gives an empty list.
	    if (cursor!=null)
	    {
	    	// moveToFirst puts the cursor on row 0; the loop then reads getCount rows, moving on
	    	// once per pass.
	    	cursor.moveToFirst();
	    	//Walk through the cursor
	    	for (int i=0; i<cursor.getCount();i++)
	    	{
	    		//Fill list
	    		LocData = new LocationItem();
	    		LocData.setDate(duc.convertStringDate(cursor.getString(0)));
	    		LocData.setTotal(getActivity().getString(R.string.number_of_positions_)+cursor.getString(1));
	    		LocData.setSent(getActivity().getString(R.string.positions_sent_to_server_)+cursor.getString(2));
	    		LocData.setNotsent(getActivity().getString(R.string.positions_not_sent_to_server)+cursor.getString(3));
				results.add(LocData);
				cursor.moveToNext();
	    	}
	    	cursor.close();
		    myDatabase.close();
		    return results;
		    
	    } else {
	    	//Return empty
	    	return results;
	    }
	    
	    
	}
	//When user clicks on Date
	public void SendDateToMap(final String strDate) 
	{
		// Asks before leaving for MapActivity; nothing happens on No.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
 
        // Setting Dialog Title
		alertDialog.setTitle("Show on map");
 
        // Setting Dialog Message
		alertDialog.setMessage("Do you want to display the positions on the map");
 
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_maps);
 
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) 
            {
            //Save date to be used on the map activity
            Intent intent = new Intent();
            intent.setClass(getActivity(), MapActivity.class);
            // MapActivity receives the row's date text under the "Date" extra, in the form
            // produced by convertStringDate.
            intent.putExtra("Date", strDate);
            startActivity(intent);
            }
        });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            }
        });
 
        // Showing Alert Message
        alertDialog.show();
	}
    /**
     * Offers to delete positions older than the configured number of days.
     */
    public void ConfirmDeleteOlder()
    {

        //Get settings for time
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String strNRDays = sharedPrefs.getString("DataNrDays", "3");
        String strDesc="";
        // "1" takes the singular day label and any other value the plural one, e.g. "7" followed
        // by the plural suffix.
        if (strNRDays.equals("1")) strDesc = strNRDays + getActivity().getString(R.string._day);
        else strDesc = strNRDays + getActivity().getString(R.string._days);

        //Open confirm dialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
        String strTemp = getString(R.string.confirm_delete_location_data_older_than_) + strDesc;
        alertDialog.setTitle(strTemp);

        // Setting Dialog Message
        strTemp = getString(R.string.are_you_sure_you_want_to_delete_older_location_data_than_) + strDesc;
        alertDialog.setMessage(strTemp);
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_delete);

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                // The setting is read again when Yes is pressed, so the cut-off uses the value
                // current at that moment; "7" becomes "-7" and parses to -7.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String strNRDays = "-" + sharedPrefs.getString("DataNrDays", "3");
                Long lngNewDate = duc.GetUTCdatetimeAsLong(Integer.valueOf(strNRDays));
                //Delete locations
                LocationGPSDatabase myDatabase = new LocationGPSDatabase(getActivity());
                myDatabase.open();
                // Rows older than the computed cut-off are removed, then the list is rebuilt from
                // what remains.
                myDatabase.DelLocationOlderThan(lngNewDate);
                myDatabase.close();
                //Refresh data
                RefreshData();
            }
        });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }

	/**
	 * Clears the local location data through del() after confirmation, then rebuilds the list.
	 */
	public void ConfirmDelete()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
		alertDialog.setTitle(R.string.confirm_delete_location_data);

        // Setting Dialog Message
		alertDialog.setMessage(R.string.are_you_sure_you_want_delete_local_location_data);

        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_delete);

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) 
            {
        	    LocationGPSDatabase myDatabase = new LocationGPSDatabase(getActivity());
        	    myDatabase.open();
        	    myDatabase.del();
        	    myDatabase.close();
        	    //Refresh data
				RefreshData();
        	    
            }
        });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            }
        });
 
        // Showing Alert Message
        alertDialog.show();
	}
	
	/**
	 * Starts an upload only after confirmation, and only when data is waiting, the server URL
	 * passes validation and upload to GTS is switched on; if any of these fails, the same toast is
	 * shown.
	 */
	public void ConfirmSendToServer()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
 
        // Setting Dialog Title
		alertDialog.setTitle(R.string.are_you_sure_you_want_to_send_locations_to_server);
 
        // Setting Dialog Message
		alertDialog.setMessage(R.string.are_you_sure_you_want_to_send_locations_to_server_will_use_any_connected_network_);
        
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.ic_info);
 
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) 
            {
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String server = sharedPrefs.getString("OpenGTSServer", "");
                Boolean bolSendToGTS = sharedPrefs.getBoolean("UploadDataToGTS", false);

            	//Test if there is anything to be sent
            	if (wr.HasDataToSend(getActivity())>0 && duc.validateURL(server) && bolSendToGTS)
            	{
            		SendPositionsToServer task = new SendPositionsToServer();
            		// execute returns at once and the upload carries on in the background, so this
            		// refresh runs before rows are sent; onPostExecute refreshes again when the
            		// task ends.
            		task.execute();
            		//Refresh data
            		RefreshData();
            		pg.setProgress(0);
            	}else
            	{
            		//Display message - no new data to send
            		Toast.makeText(getActivity(), getActivity().getString(R.string.no_locations_to_send_to_server), Toast.LENGTH_LONG).show();
            	}
            }
        });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            }
        });
 
        // Showing Alert Message
        alertDialog.show();
	}
	
	
	
	// Inner Class to send data
    private class SendPositionsToServer extends AsyncTask<Void, Integer, String> 
    {
		/**
		 * Runs off the UI thread: it reads the server settings, then sends each row from
		 * getLocationsNotSentToServer and reports progress after each one.
		 */
		@Override
        protected String doInBackground(Void... params) 
        {
            Location loc = new Location("");

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String server = sharedPrefs.getString("OpenGTSServer", "");
            String strUser = sharedPrefs.getString("OpenGTSServerUsername", "");
            Boolean bolUseSSL = sharedPrefs.getBoolean("UseSSL",false);
            Boolean bolSSLTrustAll = sharedPrefs.getBoolean("UseSSLAllCert",false);
            Applogger.Write(tag, "Server address " + server, getActivity(),false);
            // The port must be numeric text. Unset, it is 8080 as in the settings.
            Integer port = Integer.parseInt(sharedPrefs.getString("OpenGTSServerPort", "8080"));
            Applogger.Write(tag,"Server port " + Integer.toString(port), getActivity(),false);
            String path = sharedPrefs.getString("OpenGTSServerPath", "");
            Applogger.Write(tag,"Server path " + path, getActivity(),false);
            String deviceId = sharedPrefs.getString("OpenGTSServerdeviceId", "");
            Applogger.Write(tag,"Device id " + deviceId, getActivity(),false);
            //Set up to send to opengts server
	        OpenGTSLogger oGTS = new OpenGTSLogger();

			// The database stays open for the whole loop and is closed after it.
			LocationGPSDatabase myDatabase = new LocationGPSDatabase(getActivity());
		    myDatabase.open();
		    Cursor cursor = myDatabase.getLocationsNotSentToServer();
		    
		    if (cursor!=null)
		    {
		    	cursor.moveToFirst();
		    	//Get Size - use for progress bar update
		    	Double dBreake = 100/Double.valueOf(cursor.getCount());
		    	// Progress rises by 100 divided by the row count on each row, so 4 rows publish
		    	// 25, 50, 75 and 100; with zero rows the loop does not run.
		    	Double dProgress = dBreake;
		    	//Walk through the cursor
		    	for (int i=0; i<cursor.getCount();i++)
		    	{
		    		//Fill Location
		    		String strId = cursor.getString(0);
		    		// One Location object is reused for every row, and each pass sets the same
		    		// fields again. Coordinates, accuracy, altitude, bearing and speed come from
		    		// columns 1 to 6 and the time from column 9, all parsed from text.
		    		loc.setLatitude(Double.valueOf(cursor.getString(1)));
		    		loc.setLongitude(Double.valueOf(cursor.getString(2)));
		    		loc.setAccuracy(Float.valueOf(cursor.getString(3)));
		    		loc.setAltitude(Double.valueOf(cursor.getString(4)));
		    		loc.setBearing(Float.valueOf(cursor.getString(5)));
		    		loc.setSpeed(Float.valueOf(cursor.getString(6)));
		    		loc.setTime(Long.valueOf(cursor.getString(9)));
		    		
		    		//Do upload
			        try {

                        Applogger.Write(tag,"Send location to GTS server", getActivity(),true);
			            // Column 0 goes along as the row id; a failure on one row is logged and
			            // the loop moves on to the next.
			            oGTS.Write(loc,server,port,path,deviceId,strUser,strId, getActivity(),bolUseSSL,bolSSLTrustAll);
			        } 
			        catch (Exception e) 
			        {
                        Applogger.Write(tag,"Exeption " + e.getMessage(), getActivity(),true);
			           e.printStackTrace();
			        }
			        //Upload progres
                    publishProgress(dProgress.intValue());
                    dProgress = dProgress + dBreake;

					cursor.moveToNext();
		    		
		    	}

		    }
		    cursor.close();
		    myDatabase.close();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        		// Runs on the UI thread with the value given to publishProgress.
        		pg.setProgress(progress[0]);
        	}

 
        @Override
        protected void onPostExecute(String result) 
        {
        		// Resets the bar and reloads the day counts from the database once the task is
        		// done.
        		pg.setProgress(0);
        		RefreshData();
        }
    }
    
	
	/**
	 * Drops the old rows and adapter, then builds a fresh list and a new CustomLocationAdapter
	 * from the database.
	 */
	public void RefreshData()
	{
		//Refresh data
		  listData.clear();
		  lv1.setAdapter(null);
		  listData = getListData();
		  cla = new CustomLocationAdapter(getActivity(),listData);
		  lv1.setAdapter(cla);
	}
	

}
