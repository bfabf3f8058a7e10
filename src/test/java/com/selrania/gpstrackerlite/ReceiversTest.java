package com.selrania.gpstrackerlite;

import static com.selrania.gpstrackerlite.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selrania.gpstrackerlite.devices.DevicesDatabase;
import com.selrania.gpstrackerlite.locpoll.LocationGPSDBReceiver;
import com.selrania.gpstrackerlite.service.GPSService;
import com.selrania.gpstrackerlite.widget.gpstrackerwidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReceiversTest.WidgetShadow.class)
public class ReceiversTest {

	/** Keeps what the widget hands to updateAppWidget(ComponentName, RemoteViews). */
	@Implements(AppWidgetManager.class)
	public static class WidgetShadow extends ShadowAppWidgetManager {
		static RemoteViews last;

		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			last = views;
		}
	}

	private void Send(Intent intent) {
		App().sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsServiceOnlyWithAutostart() {
		Send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(App()).getNextStartedService());

		Prefs().edit().putBoolean("AutostartService", true).commit();
		Send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(GPSService.class.getName(),
				shadowOf(App()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void powerBroadcastsStoreConnectedState() {
		Send(new Intent(Intent.ACTION_POWER_CONNECTED));
		assertEquals("Yes", App().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("ConnectedToPower", ""));
		Send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
		assertEquals("No", App().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("ConnectedToPower", ""));
	}

	@Test
	public void cleaningAlarmDeletesOldPositionsAndCanKeepUnsent() {
		AddRow(5, "1", "1", "Yes");
		AddRow(5, "2", "2", "No");
		AddRow(1, "3", "3", "No");
		Send(new Intent(App(), LocationGPSDBReceiver.class));
		assertEquals(1, Count("select count(*) from location where latitude = '3'"));
		assertEquals(1, Count("select count(*) from location"));

		Prefs().edit().putBoolean("NeverDeleteUnSentLocation", true).commit();
		AddRow(5, "1", "1", "Yes");
		AddRow(5, "2", "2", "No");
		Send(new Intent(App(), LocationGPSDBReceiver.class));
		assertEquals(0, Count("select count(*) from location where latitude = '1'"));
		assertEquals(2, Count("select count(*) from location"));
	}

	@Test
	public void widgetUpdateShowsCountsAndServiceState() {
		AddRow(0, "1", "1", "Yes");
		AddRow(0, "2", "2", "Yes");
		AddRow(0, "3", "3", "No");
		App().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("GPSServiceStarted", "Yes").commit();
		Send(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(App(), gpstrackerwidget.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));

		View v = WidgetShadow.last.apply(App(), new FrameLayout(App()));
		assertEquals("2", ((TextView) v.findViewById(R.id.title1)).getText().toString());
		assertEquals("1", ((TextView) v.findViewById(R.id.title2)).getText().toString());
		assertEquals("Service started", ((TextView) v.findViewById(R.id.title5)).getText().toString());
	}

	@Test
	public void devicesDatabaseStoresListsAndDeletesRows() {
		DevicesDatabase db = new DevicesDatabase(App());
		db.open();
		db.insertRows("57.1", "11.9", "10", "3", "1000", "2026-12-01", "10:00:00", "car", "wifi");
		db.insertRows("57.2", "12.0", "10", "3", "5000", "2026-12-02", "11:00:00", "bike", "wifi");
		assertEquals(2, db.getAllRows().getCount());
		assertEquals("2", db.GetLatestID());
		db.DelLocationOlderThan(1000L);
		android.database.Cursor c = db.getAllRows();
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("bike", c.getString(8));
		assertEquals(1, db.del());
		assertEquals(0, db.getAllRows().getCount());
		db.close();
	}
}
