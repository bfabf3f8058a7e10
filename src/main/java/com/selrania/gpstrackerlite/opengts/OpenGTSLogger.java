/*
 * Sends a fix to an OpenGTS HTTP endpoint as a GET request. Its query carries the device id, an
 * optional account, a GPRMC sentence and the altitude. On status 200 it logs the send and marks
 * row strId as sent in the location database. OpenConnection is shared with GetDevicesFragment and
 * sets short timeouts on each connection. Write makes the network call on the calling thread, so
 * Android requires callers to be off the UI thread.
 */
package com.selrania.gpstrackerlite.opengts;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.selrania.gpstrackerlite.VerifyServerFragment;
import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;
import com.selrania.gpstrackerlite.utilities.Applogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Sends one position as GPRMC to an OpenGTS server and marks the row sent on HTTP 200.
 */
public class OpenGTSLogger {

	String tag = "OpenGTSLogger";

	/**
	 * Synchronous. Another status than 200, or a failed connection, throws.
	 */
	public void Write(Location loc, String server, Integer port, String path, String deviceId, String strUser, String strId, Context context, Boolean bolUseSSL, Boolean bolSSLTrustAll) throws IOException {
		Uri.Builder url = new Uri.Builder();
		url.scheme(bolUseSSL ? "https" : "http");
		url.encodedAuthority(server + ":" + port);
		url.path(path);
		url.appendQueryParameter("id", deviceId);
		// An empty user leaves acct out of the query rather than sending it blank.
		if (!strUser.equals("")) {
			url.appendQueryParameter("acct", strUser);
		}
		// The code value is sent unchanged with every request; the position itself travels in the
		// gprmc parameter.
		url.appendQueryParameter("code", "0xF020");
		url.appendQueryParameter("gprmc", VerifyServerFragment.GPRMCEncode(loc));
		url.appendQueryParameter("alt", String.valueOf(loc.getAltitude()));

		// Opening is lazy: getResponseCode below connects and sends the request, so a refused
		// connection or a timeout throws there.
		HttpURLConnection con = OpenConnection(url.build().toString(), bolSSLTrustAll);
		try {
			int intStatus = con.getResponseCode();
			if (intStatus != 200) {
				throw new IOException("Server answered " + intStatus);
			}
		} finally {
			// Disconnect runs in finally, so the connection is closed both on success and when a
			// non-200 status throws.
			con.disconnect();
		}
		// The row is marked sent only after a 200; any throw above skips this and leaves the row
		// marked unsent.
		Applogger.Write(tag, "Location " + strId + " sent to server", context, false);
		LocationGPSDatabase myDatabase = new LocationGPSDatabase(context);
		myDatabase.open();
		myDatabase.UpdLocationSentToOTS(strId);
		myDatabase.close();
	}

	/**
	 * Opens a GET connection. With bolSSLTrustAll an https connection accepts any certificate and
	 * host name; without, the platform's checks stand.
	 */
	public static HttpURLConnection OpenConnection(String strUrl, Boolean bolSSLTrustAll) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(strUrl).openConnection();
		// 3 s to connect and 5 s to read; past either limit, the first network call throws a
		// timeout exception.
		con.setConnectTimeout(3000);
		con.setReadTimeout(5000);
		if (bolSSLTrustAll && con instanceof HttpsURLConnection) {
			try {
				SSLContext sc = SSLContext.getInstance("TLS");
				sc.init(null, new TrustManager[] { new X509TrustManager() {
					public void checkClientTrusted(X509Certificate[] chain, String authType) {}
					public void checkServerTrusted(X509Certificate[] chain, String authType) {}
					public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
				} }, new SecureRandom());
				((HttpsURLConnection) con).setSSLSocketFactory(sc.getSocketFactory());
				((HttpsURLConnection) con).setHostnameVerifier(new HostnameVerifier() {
					public boolean verify(String hostname, SSLSession session) { return true; }
				});
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		return con;
	}
}
