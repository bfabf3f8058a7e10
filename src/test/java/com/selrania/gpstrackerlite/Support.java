package com.selrania.gpstrackerlite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Test helpers: positions in the database, preferences, the log, and waiting on other threads. */
final class Support {
	static Application App() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences Prefs() {
		return PreferenceManager.getDefaultSharedPreferences(App());
	}

	/** Stores a GPS position taken daysAgo days back; sent is "Yes" or "No". */
	static void AddRow(int daysAgo, String lat, String lon, String sent) {
		long time = System.currentTimeMillis() - daysAgo * 86400000L;
		LocationGPSDatabase db = new LocationGPSDatabase(App());
		db.open();
		db.insertRows(lat, lon, "5.0", "12.0", "90.0", "3.0", "5.0", "GPS", String.valueOf(time),
				new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(time)),
				new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(time)),
				sent, sent.equals("Yes") ? String.valueOf(time) : "", "No", "", "No", "", "80", "7");
		db.close();
	}

	/** Runs an SQL count, e.g. "select count(*) from location where senttoots = 'No'". */
	static int Count(String sql) {
		LocationGPSDatabase db = new LocationGPSDatabase(App());
		db.open();
		Cursor c = db.db.rawQuery(sql, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}

	static File LogFile() {
		return new File(Environment.getExternalStorageDirectory(), "GPSTrackerLite/app.log");
	}

	static String Log() throws Exception {
		return LogFile().exists() ? new String(Files.readAllBytes(LogFile().toPath())) : "";
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void WaitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
