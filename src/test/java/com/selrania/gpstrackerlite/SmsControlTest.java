package com.selrania.gpstrackerlite;

import static com.selrania.gpstrackerlite.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.internal.telephony.GsmAlphabet;
import com.selrania.gpstrackerlite.service.GPSService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SmsControlTest {
	static final String PHONE = "+46701234567";

	@Before
	public void setUp() {
		Prefs().edit().putBoolean("EnableSMSControl", true).putString("SMSFrom", PHONE).putString("SMSCode", "1234").commit();
	}

	/** Delivers an SMS as the phone does: SMS_RECEIVED with a GSM SMS-DELIVER PDU. */
	private void Receive(String from, String text) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no service centre address
		pdu.write(4); // SMS-DELIVER
		String digits = from.substring(1);
		pdu.write(digits.length());
		pdu.write(0x91); // international number
		String padded = digits.length() % 2 == 1 ? digits + "F" : digits;
		for (int i = 0; i < padded.length(); i += 2) {
			pdu.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
		}
		pdu.write(0); // protocol id
		pdu.write(0); // GSM 7 bit
		pdu.writeBytes(new byte[] {0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00}); // time stamp
		pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(text));
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		App().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu.toByteArray()}));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String Reply() {
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (sent == null) return null;
		assertEquals(PHONE, sent.getDestinationAddress());
		return sent.getText();
	}

	@Test
	public void startFromTheSetNumberStartsServiceAndReplies() throws Exception {
		Receive("+46709999999", "GPSTRACKERLITE,START,1234,1,1");
		assertNull(shadowOf(App()).getNextStartedService());
		assertNull(Reply());

		Receive(PHONE, "GPSTRACKERLITE,START,1234,1,1");
		assertEquals(GPSService.class.getName(), shadowOf(App()).getNextStartedService().getComponent().getClassName());
		assertEquals("SMS from GPSTrackerLite, GPSTrackerLite started successfully", Reply());

		// With neither a code nor a number set, no sender is obeyed
		Prefs().edit().putString("SMSFrom", "").putString("SMSCode", "").commit();
		Receive("+46709999999", "GPSTRACKERLITE,CONF,,10.0.0.9,80,/gprmc/Data,car9,0,MS,1,1");
		assertNull(shadowOf(App()).getNextStartedService());
		assertNull(Reply());
		assertEquals("", Prefs().getString("OpenGTSServer", ""));
	}

	@Test
	public void sendRepliesWithTheLastPosition() throws Exception {
		AddRow(0, "57.7089", "11.9746", "No");
		Receive(PHONE, "GPSTRACKERLITE,SEND,1234,1,1");
		assertTrue(Reply(), Reply().startsWith("Latitude: 57.7089\nLongitude: 11.9746\nDate: "));
	}

	@Test
	public void confStoresServerSettingsOrRepliesTheReason() throws Exception {
		Receive(PHONE, "GPSTRACKERLITE,CONF,1234,gts.example.org,8443,/gprmc/Data,car1,2,AS,1,1");
		assertEquals("SMS from GPSTrackerLite, GPSTrackerLite configured successfully", Reply());
		assertEquals("gts.example.org", Prefs().getString("OpenGTSServer", ""));
		assertEquals("8443", Prefs().getString("OpenGTSServerPort", ""));
		assertEquals("/gprmc/Data", Prefs().getString("OpenGTSServerPath", ""));
		assertEquals("car1", Prefs().getString("OpenGTSServerdeviceId", ""));
		assertTrue(Prefs().getBoolean("AutostartService", false));
		assertTrue(Prefs().getBoolean("UseSSL", false));
		assertFalse(Prefs().getBoolean("UseSSLAllCert", true));

		Receive(PHONE, "GPSTRACKERLITE,CONF,1234,10.0.0.1,80x,/gprmc/Data,car2,0,MS,1,1");
		assertEquals("SMS from GPSTrackerLite Not a valid port", Reply());
		Receive(PHONE, "GPSTRACKERLITE,CONF,1234,bad_host!,8080,/gprmc/Data,car2,0,MS,1,1");
		assertEquals("SMS from GPSTrackerLite Not a valid IP or DNS name", Reply());
		Receive(PHONE, "GPSTRACKERLITE,CONF,1234,10.0.0.1,8080,/gprmc/Data,car2,0,XX,1,1");
		assertEquals("SMS from GPSTrackerLite Not a valid service command", Reply());
		assertEquals("car1", Prefs().getString("OpenGTSServerdeviceId", ""));
	}

	@Test
	public void wrongVersionIsRefused() throws Exception {
		Receive(PHONE, "GPSTRACKERLITE,STOP,1234,1,2");
		assertEquals("SMS from GPSTrackerLite Not a valid version", Reply());
	}
}
