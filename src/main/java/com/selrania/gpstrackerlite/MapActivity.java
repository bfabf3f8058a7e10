package com.selrania.gpstrackerlite;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;
import com.selrania.gpstrackerlite.utilities.Applogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the positions of the day given in the extra "Date" as markers on the map.
 */
public class MapActivity extends Activity {
	String tag = "MapActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_map);
		GoogleMap map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();

		try {
			// The date comes as the list shows it; the database holds yyyy-MM-dd
			String strDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
					.format(DateFormat.getDateInstance().parse(getIntent().getStringExtra("Date")));
			LocationGPSDatabase myDatabase = new LocationGPSDatabase(this);
			myDatabase.open();
			Cursor cursor = myDatabase.getDayLocations(strDate);
			// Column 1 is latitude, 2 longitude and 11 the time
			while (cursor.moveToNext()) {
				map.addMarker(new MarkerOptions()
						.position(new LatLng(Double.valueOf(cursor.getString(1)), Double.valueOf(cursor.getString(2))))
						.title(cursor.getString(11)));
			}
			cursor.close();
			myDatabase.close();
		} catch (Exception e) {
			Applogger.Write(tag, "Exeption " + e.getMessage(), this, true);
		}
	}
}
