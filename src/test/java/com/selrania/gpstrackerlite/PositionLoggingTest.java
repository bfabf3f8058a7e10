/*
 * Robolectric tests of the logging path, from the Home buttons through GPSService's alarms to
 * LocationPollerService and the location table. Poll drives one cycle by hand. It sets GPS on or
 * off, starts GPSService if no alarm is scheduled, fires the alarm aimed at LocationPoller and
 * idles the main looper. It then expects LocationPollerService to have been started and runs it.
 * The tests then feed a fix or let the timeout pass, and check the saved rows, the log and the
 * service state.
 */
package com.selrania.gpstrackerlite;

import static com.selrania.gpstrackerlite.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.selrania.gpstrackerlite.locpoll.LocationPoller;
import com.selrania.gpstrackerlite.locpoll.LocationPollerService;
import com.selrania.gpstrackerlite.service.GPSService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PositionLoggingTest {
	/**
	 * The shadow keeps every alarm scheduled through AlarmManager, so tests can count, inspect and
	 * fire them.
	 */
	ShadowAlarmManager alarms = shadowOf((AlarmManager) App().getSystemService(Context.ALARM_SERVICE));
	LocationManager lm = (LocationManager) App().getSystemService(Context.LOCATION_SERVICE);

	private String ServiceState() {
		// Reads the state GPSService saves; the tests expect Yes after a start and No after
		// destroy.
		return App().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("GPSServiceStarted", "");
	}

	/** Runs GPSService as Android would for the intent that the app started it with. */
	private ServiceController<GPSService> RunGPSService() {
		// Robolectric only records startService calls. This takes the recorded intent and runs
		// create and one start command with it.
		Intent started = shadowOf(App()).getNextStartedService();
		assertEquals(GPSService.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildService(GPSService.class, started).create().startCommand(0, 1);
	}

	/** With GPS on or off, fires GPSService's poll alarm and runs the LocationPollerService it starts. */
	private void Poll(boolean gpsOn) throws Exception {
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
		// Only the first poll starts the service; later polls reuse the alarms that are already
		// scheduled.
		if (alarms.getScheduledAlarms().isEmpty()) {
			App().startService(new Intent(App(), GPSService.class));
			RunGPSService();
		}
		ShadowAlarmManager.ScheduledAlarm poll = null;
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
			// The alarm whose pending intent targets LocationPoller is the poll. If none matches,
			// poll stays null and send throws.
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(LocationPoller.class.getName())) poll = a;
		}
		poll.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent request = shadowOf(App()).getNextStartedService();
		assertEquals(LocationPollerService.class.getName(), request.getComponent().getClassName());
		Robolectric.buildService(LocationPollerService.class, request).create().startCommand(0, 1);
	}

	@Test
	public void homeStartAndStopScheduleAndCancelAlarms() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_StartLogging).performClick();
		ServiceController<GPSService> service = RunGPSService();
		// Poll every UpdateInterval (180 s), clean every 200 intervals
		assertEquals(2, alarms.getScheduledAlarms().size());
		// The two intervals are summed: 180000 ms for polling plus 200 × 180000 = 36000000 ms for
		// cleaning. A sum holds whichever order the alarms are listed in.
		assertEquals(180000L + 36000000L, alarms.getScheduledAlarms().get(0).interval + alarms.getScheduledAlarms().get(1).interval);
		assertEquals("Yes", ServiceState());

		activity.findViewById(R.id.btn_StopLogging).performClick();
		// stopService is only recorded, so the test destroys the service itself to run its
		// teardown.
		assertEquals(GPSService.class.getName(), shadowOf(App()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals("No", ServiceState());
	}

	@Test
	public void pollWithFixSavesOneGpsRow() throws Exception {
		Poll(true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(57.7089);
		fix.setLongitude(11.9746);
		fix.setAccuracy(8f);
		fix.setTime(System.currentTimeMillis());
		// The shadow hands the fix to the registered listener. Idling then runs the broadcast, so
		// LocationReceiver saves the row.
		shadowOf(lm).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();

		// The date uses the receiver's yyyy-MM-dd form, and values compare as the strings
		// String.valueOf produced, e.g. accuracy 8f stored as 8.0.
		assertEquals(1, Count("select count(*) from location where type = 'GPS' and latitude = '57.7089' and longitude = '11.9746'"
				+ " and accuracy = '8.0' and senttoots = 'No' and date = '" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + "'"));
		assertEquals(1, Count("select count(*) from location"));
	}

	@Test
	public void pollWithoutFixSavesNothing() throws Exception {
		// With GPS off, the poller answers at once with the provider-disabled error, and the
		// receiver only logs it.
		Poll(false);
		WaitFor(() -> Log().contains("No location: Location provider disabled"));

		Poll(true);
		// Three minutes is past the two-minute timeout used when no timeout extra is given, so the
		// delayed runnable fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		WaitFor(() -> Log().contains("No location: Timeout!"));
		// Neither failure saves a row: the receiver returns before writing whenever EXTRA_LOCATION
		// is missing.
		assertEquals(0, Count("select count(*) from location"));
	}
}
