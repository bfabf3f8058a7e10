package com.selrania.gpstrackerlite;

import static com.selrania.gpstrackerlite.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import server.OpenGTSServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	OpenGTSServer gts;

	@Before
	public void setUp() throws Exception {
		gts = new OpenGTSServer(0);
		Prefs().edit().putString("OpenGTSServer", "127.0.0.1").putString("OpenGTSServerPort", String.valueOf(gts.port()))
				.putString("OpenGTSServerPath", "/gprmc/Data").putString("OpenGTSServerdeviceId", "phone1")
				.putBoolean("UploadDataToGTS", true).commit();
		AddRow(0, "57.5", "11.25", "No");
		AddRow(1, "-33.75", "-70.5", "No");
	}

	@After
	public void tearDown() {
		gts.stop();
	}

	private int Unsent() {
		return Count("select count(*) from location where senttoots = 'No'");
	}

	@Test
	public void locationDataSendMarksPositionsSent() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView menu = (ListView) activity.findViewById(R.id.drawer);
		menu.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btn_SendPosToServer).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		WaitFor(() -> Unsent() == 0);
		assertEquals(2, gts.positions.size());
		OpenGTSServer.Position south = gts.positions.get(0).latitude < 0 ? gts.positions.get(0) : gts.positions.get(1);
		assertEquals("phone1", south.device);
		assertEquals(-33.75, south.latitude, 1e-6);
		assertEquals(-70.5, south.longitude, 1e-6);
		assertEquals(12.0, south.altitude, 1e-6);

		// With no port set, the default port is used
		Prefs().edit().remove("OpenGTSServerPort").commit();
		AddRow(0, "10", "10", "No");
		activity.findViewById(R.id.btn_SendPosToServer).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		WaitFor(() -> Log().contains("LocationDataFragment Server port 8080"));
	}

	private void Connect(int type, String ssid) {
		NetworkInfo net = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) App().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID(ssid);
		shadowOf((WifiManager) App().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		App().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void connectivityChangeUploadsOnTheAllowedNetworks() {
		Prefs().edit().putBoolean("UploadDataToGTSOnWiFi", true).putString("OnlyWhenOnWiFiName", "Office").commit();
		Connect(ConnectivityManager.TYPE_MOBILE, "<unknown ssid>");
		Connect(ConnectivityManager.TYPE_WIFI, "\"Home\"");
		assertEquals(2, Unsent());

		Connect(ConnectivityManager.TYPE_WIFI, "\"Office\"");
		assertEquals(0, Unsent());
		assertEquals(2, gts.positions.size());

		AddRow(0, "10", "10", "No");
		Prefs().edit().putString("OnlyWhenOnWiFiName", "").commit();
		Connect(ConnectivityManager.TYPE_WIFI, "\"Home\"");
		assertEquals(0, Unsent());
	}

	@Test
	public void refusedOrFailedUploadLeavesPositionsUnsent() {
		Prefs().edit().putString("OpenGTSServerdeviceId", "").commit();
		Connect(ConnectivityManager.TYPE_WIFI, "\"Home\"");
		assertEquals(2, Unsent());
		assertEquals(0, gts.positions.size());

		Prefs().edit().putString("OpenGTSServerdeviceId", "phone1").commit();
		gts.stop();
		Connect(ConnectivityManager.TYPE_WIFI, "\"Home\"");
		assertEquals(2, Unsent());
	}
}
