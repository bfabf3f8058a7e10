/*
 * Entry activity: a drawer list of menu titles, and the R.id.Home container where ShowScreen puts
 * the fragment for the tapped row. Home is added only on a fresh start, since after a recreate the
 * fragment manager restores the fragment that was shown. On Android 6 and later, each onCreate
 * also asks for location, SMS and storage permissions.
 */
package com.selrania.gpstrackerlite;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Start screen: the list of screens, and R.id.Home that shows the chosen one.
 */
public class MainActivity extends Activity {
	String tag = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_start);

		ListView drawer = (ListView) findViewById(R.id.drawer);
		drawer.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.ns_menu_items)));
		drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position picks the screen, so the menu array and ShowScreen's cases must
				// stay in the same order.
				ShowScreen(position);
			}
		});

		if (savedInstanceState == null) {
			ShowScreen(0);
		}
		//Location, SMS and the log on external storage need the user's consent
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The permission dialog is asynchronous; onCreate carries on without waiting for the
			// user's answer.
			requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
					Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
		}
	}

	//Same order as the array ns_menu_items
	private void ShowScreen(int position) {
		Fragment fragment;
		switch (position) {
			case 1: fragment = new LocationDataFragment(); break;
			case 2: fragment = new DevicesFragment(); break;
			case 3: fragment = new LoggingFragment(); break;
			case 4: fragment = new HelpFragment(); break;
			case 5: fragment = new SettingsFragment(); break;
			// Position 0, and any position outside 1 to 5, falls back to the home screen.
			default: fragment = new HomeFragment(); break;
		}
		// Replace is not added to the back stack, so Back from a drawer screen leaves the activity
		// rather than returning to the previous drawer screen.
		getFragmentManager().beginTransaction().replace(R.id.Home, fragment).commit();
	}
}
