/*
 * Registers this object for updates from the GPS and network providers that are on when it is
 * built, which keeps their last known fixes current. getLocation answers with the newer of those
 * last fixes, and the update callbacks do nothing themselves. stopUsingGPS ends the registrations.
 */
package com.selrania.gpstrackerlite;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Listens to the GPS and network providers that are on, and gives the freshest known fix.
 */
public class GPSTracker implements LocationListener {
	private LocationManager locationManager;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				// Zero minimum time and distance ask for every update. Callbacks are posted to the
				// main looper, so the constructor does not need a looper on its own thread.
				locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
			}
		}
	}

	//Freshest fix of the providers that are on, or null
	public Location getLocation() {
		Location best = null;
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			if (locationManager.isProviderEnabled(provider)) {
				Location loc = locationManager.getLastKnownLocation(provider);
				// The newer fix wins by timestamp: a GPS fix at time 1000 and a network fix at
				// 1500 gives the network fix. A tie keeps the GPS fix, since GPS is checked first
				// and the test is strictly greater.
				if (loc != null && (best == null || loc.getTime() > best.getTime())) {
					best = loc;
				}
			}
		}
		return best;
	}

	public void stopUsingGPS() {
		locationManager.removeUpdates(this);
	}

	public void onLocationChanged(Location location) {}
	public void onProviderDisabled(String provider) {}
	public void onProviderEnabled(String provider) {}
	public void onStatusChanged(String provider, int status, Bundle extras) {}
}
