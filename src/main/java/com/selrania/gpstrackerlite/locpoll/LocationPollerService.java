/*
 * One-shot location poller. requestLocation takes a shared partial wake lock and starts the
 * service with a copy of the caller's intent. onStartCommand then reads the provider, target
 * intent and timeout from that intent's extras. Each start ends through Finish in one of three
 * ways: with the fix, with a timeout error plus the last known fix, or with a provider-disabled
 * error. Finish broadcasts the target intent, releases one hold on the lock and stops that start
 * id.
 */
package com.selrania.gpstrackerlite.locpoll;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.selrania.gpstrackerlite.utilities.Applogger;

/**
 * Gets one fix from a location provider and broadcasts it in the intent given in EXTRA_INTENT.
 * A partial wake lock is held from the request until the answer has been broadcast.
 */
public class LocationPollerService extends Service {
	/**
	 * Created once and shared by every poll, so requestLocation's acquire and Finish's release
	 * count against the same lock.
	 */
	private static PowerManager.WakeLock lockStatic = null;
	String tag = "LocationPollerService";

	private static synchronized PowerManager.WakeLock getLock(Context context) {
		if (lockStatic == null) {
			PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "gpstrackerlite:LocationPoller");
			// With reference counting on, two acquires need two releases. For example, two polls
			// in flight keep the CPU awake until both have finished.
			lockStatic.setReferenceCounted(true);
		}
		return lockStatic;
	}

	//Called by LocationPoller for each alarm
	public static void requestLocation(Context context, Intent intent) {
		getLock(context.getApplicationContext()).acquire();
		// The copy keeps the caller's extras but is redirected to this service. The lock is taken
		// first, so the CPU cannot sleep before onStartCommand runs.
		context.startService(new Intent(intent).setClass(context, LocationPollerService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		String strProvider = intent.getStringExtra(LocationPoller.EXTRA_PROVIDER);
		if (strProvider == null) strProvider = LocationManager.GPS_PROVIDER;
		final String provider = strProvider;
		final Intent toBroadcast = intent.getParcelableExtra(LocationPoller.EXTRA_INTENT);
		long lngTimeout = intent.getLongExtra(LocationPoller.EXTRA_TIMEOUT, 120000); // Two minutes by default

		if (!lm.isProviderEnabled(provider)) {
			Applogger.Write(tag, "Provider " + provider + " disabled", this, false);
			// No wait happens on this path: the error extras go out at once, and Finish releases
			// the lock.
			toBroadcast.putExtra(LocationPoller.EXTRA_ERROR, "Location provider disabled");
			toBroadcast.putExtra(LocationPoller.EXTRA_ERROR_PROVIDER_DISABLED, true);
			Finish(toBroadcast, startId);
			return START_NOT_STICKY;
		}

		final Handler handler = new Handler(Looper.getMainLooper());
		final LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				// Cancelling the pending timeout first keeps it from broadcasting a second answer
				// for the same start.
				handler.removeCallbacksAndMessages(null);
				lm.removeUpdates(this);
				toBroadcast.putExtra(LocationPoller.EXTRA_LOCATION, location);
				Finish(toBroadcast, startId);
			}
			public void onProviderDisabled(String p) {}
			public void onProviderEnabled(String p) {}
			public void onStatusChanged(String p, int status, Bundle extras) {}
		};
		//No fix in time - hand on the error and the last known fix
		handler.postDelayed(new Runnable() {
			public void run() {
				lm.removeUpdates(listener);
				toBroadcast.putExtra(LocationPoller.EXTRA_ERROR, "Timeout!");
				// LocationReceiver reads only EXTRA_LOCATION, which stays unset on this path, so a
				// timeout saves no row even when a last known fix exists.
				toBroadcast.putExtra(LocationPoller.EXTRA_LASTKNOWN, lm.getLastKnownLocation(provider));
				Finish(toBroadcast, startId);
			}
		}, lngTimeout);
		// Updates are requested after the timeout is posted. Both run on the main looper, so the
		// listener and the timeout never run at the same time.
		lm.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
		// Not sticky: if the process dies mid-poll, the system does not restart the service with a
		// null intent.
		return START_NOT_STICKY;
	}

	private void Finish(Intent toBroadcast, int startId) {
		sendBroadcast(toBroadcast);
		PowerManager.WakeLock lock = getLock(getApplicationContext());
		// The isHeld check keeps a release with no matching acquire from throwing an under-locked
		// error.
		if (lock.isHeld()) lock.release();
		// stopSelf with this start id stops the service only if no later start has arrived, so an
		// overlapping poll keeps running.
		stopSelf(startId);
	}
}
