package com.selrania.gpstrackerlite;

import static com.selrania.gpstrackerlite.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.OpenGTSServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	OpenGTSServer gts;
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		gts = new OpenGTSServer(0);
		Prefs().edit().putString("OpenGTSServer", "127.0.0.1").putString("OpenGTSServerPort", String.valueOf(gts.port()))
				.putString("OpenGTSServerdeviceId", "phone1").putString("OpenGTSServerUsername", "acc").commit();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void tearDown() {
		gts.stop();
	}

	private Fragment Open(int entry) {
		((ListView) activity.findViewById(R.id.drawer)).performItemClick(null, entry, entry);
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getFragmentManager().findFragmentById(R.id.Home);
	}

	private void Yes() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String Text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private ListView List() {
		return (ListView) activity.getFragmentManager().findFragmentById(R.id.Home).getView().findViewById(R.id.lvDevices);
	}

	@Test
	public void menuOpensEachScreen() {
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.Home) instanceof HomeFragment);
		Class<?>[] screens = {HomeFragment.class, LocationDataFragment.class, DevicesFragment.class,
				LoggingFragment.class, HelpFragment.class, SettingsFragment.class};
		for (int i = screens.length - 1; i >= 0; i--) {
			assertEquals(screens[i], Open(i).getClass());
		}
	}

	@Test
	public void locationDataListsDaysAndDeletes() {
		AddRow(0, "1", "1", "Yes");
		AddRow(0, "2", "2", "No");
		AddRow(1, "3", "3", "No");
		AddRow(5, "4", "4", "No");
		Open(1);
		assertEquals(2, List().getAdapter().getCount());
		View today = List().getAdapter().getView(0, null, List());
		assertEquals("Number of positions: 2", Text(today, R.id.Total));
		assertEquals("Positions sent to server: 1", Text(today, R.id.Sent));
		assertEquals("Positions not sent to server: 1", Text(today, R.id.Notsent));

		activity.findViewById(R.id.btn_DeleteOlderThan).performClick();
		Yes();
		assertEquals(0, Count("select count(*) from location where latitude = '4'"));
		assertEquals(3, Count("select count(*) from location"));

		activity.findViewById(R.id.btn_DelAll).performClick();
		Yes();
		assertEquals(0, Count("select count(*) from location"));
		assertEquals(0, List().getAdapter().getCount());
	}

	@Test
	public void devicesRowDeleteRemovesJustThatName() {
		App().getSharedPreferences("Devices", Context.MODE_PRIVATE).edit().putString("SubscriptedDevices", "car;bike;motorbike").commit();
		Open(2);
		assertEquals(3, List().getAdapter().getCount());
		View row = List().getAdapter().getView(1, null, List());
		assertEquals("bike", Text(row, R.id.tv_DeviceName));
		row.findViewById(R.id.btn_DelSubscription).performClick();
		assertEquals("car;motorbike", App().getSharedPreferences("Devices", Context.MODE_PRIVATE).getString("SubscriptedDevices", ""));
		assertEquals(2, List().getAdapter().getCount());
	}

	@Test
	public void mapShowsTheChosenDaysPositions() {
		AddRow(0, "57.1", "11.1", "No");
		AddRow(0, "57.2", "11.2", "No");
		AddRow(1, "50", "10", "No");
		Open(1);
		List().performItemClick(null, 0, 0);
		Yes();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		List<MarkerOptions> markers = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers();
		assertEquals(2, markers.size());
		assertEquals(57.2, markers.get(1).getPosition().latitude, 1e-9);
		assertEquals(11.2, markers.get(1).getPosition().longitude, 1e-9);
		assertTrue(markers.get(0).getTitle().matches("\\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void getDevicesSavesTheTickedDevice() throws Exception {
		Location loc = new Location("");
		loc.setTime(System.currentTimeMillis());
		new com.selrania.gpstrackerlite.opengts.OpenGTSLogger().Write(loc, "127.0.0.1", gts.port(), "", "car", "", "1", App(), false, false);
		new com.selrania.gpstrackerlite.opengts.OpenGTSLogger().Write(loc, "127.0.0.1", gts.port(), "", "bike", "", "2", App(), false, false);
		Open(2);
		activity.findViewById(R.id.btn_GetDevices).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WaitFor(() -> List().getAdapter() != null);
		assertEquals(2, List().getAdapter().getCount());
		List().performItemClick(null, 1, 1);
		activity.findViewById(R.id.btn_GetDevicesBack).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("bike", App().getSharedPreferences("Devices", Context.MODE_PRIVATE).getString("SubscriptedDevices", ""));
		assertEquals(1, List().getAdapter().getCount());
		assertEquals("bike", Text(List().getAdapter().getView(0, null, List()), R.id.tv_DeviceName));
	}

	@Test
	public void getDevicesFailureChangesNothing() throws Exception {
		App().getSharedPreferences("Devices", Context.MODE_PRIVATE).edit().putString("SubscriptedDevices", "car").commit();
		gts.stop();
		Open(2);
		activity.findViewById(R.id.btn_GetDevices).performClick();
		WaitFor(() -> "Failed to send to server".equals(ShadowToast.getTextOfLatestToast()));
		activity.findViewById(R.id.btn_GetDevicesBack).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("car", App().getSharedPreferences("Devices", Context.MODE_PRIVATE).getString("SubscriptedDevices", ""));
	}

	@Test
	public void verifyServerBuildsAndSendsTheCommand() throws Exception {
		Open(4);
		activity.findViewById(R.id.btn_VeriftServer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btn_GetData).performClick(); // no fix yet
		activity.findViewById(R.id.btn_Verify).performClick();
		assertEquals("No data to send to server", ShadowToast.getTextOfLatestToast());

		LocationManager lm = (LocationManager) App().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(48.1173);
		fix.setLongitude(-11.5167);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(fix);
		activity.findViewById(R.id.btn_GetData).performClick();
		Uri command = Uri.parse(((EditText) activity.findViewById(R.id.etCommand)).getText().toString());
		assertEquals("127.0.0.1:" + gts.port(), command.getEncodedAuthority());
		assertEquals("phone1", command.getQueryParameter("id"));
		assertEquals("acc", command.getQueryParameter("acct"));
		String gprmc = command.getQueryParameter("gprmc");
		assertTrue(gprmc, gprmc.contains(",A,4807.03800,N,1131.00200,W,"));
		int chk = 0;
		for (char c : gprmc.substring(1, gprmc.indexOf('*')).toCharArray()) chk ^= c;
		assertEquals(String.format("%02X", chk), gprmc.substring(gprmc.indexOf('*') + 1));
		assertEquals(0, gts.positions.size());

		activity.findViewById(R.id.btn_Verify).performClick();
		EditText response = (EditText) activity.findViewById(R.id.etResponse);
		WaitFor(() -> response.getText().length() > 0);
		assertEquals("Response: OK", response.getText().toString());
		assertEquals(48.1173, gts.positions.get(0).latitude, 1e-6);
	}
}
