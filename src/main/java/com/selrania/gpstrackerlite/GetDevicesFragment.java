/*
 * Builds a devices URL from the OpenGTS settings, fetches it on a background task, and shows each
 * non-blank line of the answer as a tickable device name. The field devices links the two halves:
 * the task's result sets it and fills the list, and Back saves ticks only when it is set. So
 * leaving before the answer, or after a failed request, leaves the stored subscription unchanged.
 * Saved names are joined with ';' and split the same way to pre-tick them when the list loads.
 */
package com.selrania.gpstrackerlite;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selrania.gpstrackerlite.opengts.OpenGTSLogger;
import com.selrania.gpstrackerlite.utilities.Applogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gets the account's devices from the OpenGTS server and lets the user tick the ones to subscribe
 * to. Back saves the ticked names to "SubscriptedDevices" in the "Devices" preferences.
 */
public class GetDevicesFragment extends Fragment {
	String tag = "GetDevicesFragment";
	ListView lvDevices;
	ProgressBar pg;
	ArrayList<String> devices; // null until the server has answered

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_main_getdevices, null);
		lvDevices = (ListView) v.findViewById(R.id.lvDevices);
		// Multiple choice lets isItemChecked report each ticked row; position i maps to
		// devices.get(i) because the adapter is built on that same list.
		lvDevices.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		pg = (ProgressBar) v.findViewById(R.id.pgbar);

		Button but_Back = (Button) v.findViewById(R.id.btn_GetDevicesBack);
		but_Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//Save ticked devices, only when the list came from the server
				if (devices != null) {
					List<String> ticked = new ArrayList<String>();
					for (int i = 0; i < devices.size(); i++) {
						if (lvDevices.isItemChecked(i)) ticked.add(devices.get(i));
					}
					SharedPreferences.Editor editor = getActivity().getSharedPreferences("Devices", Context.MODE_PRIVATE).edit();
					// Example: ticking car and van stores "car;van", in list order.
					editor.putString("SubscriptedDevices", TextUtils.join(";", ticked));
					editor.commit();
				}
				// The back stack is popped whether or not anything was saved.
				getFragmentManager().popBackStack();
			}
		});

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		Uri.Builder url = new Uri.Builder();
		url.scheme(sharedPrefs.getBoolean("UseSSL", false) ? "https" : "http");
		// Host and port are joined as raw text with encodedAuthority. The port falls back to 8080
		// when the setting was never saved.
		url.encodedAuthority(sharedPrefs.getString("OpenGTSServer", "") + ":" + sharedPrefs.getString("OpenGTSServerPort", "8080"));
		url.path("devices");
		url.appendQueryParameter("acct", sharedPrefs.getString("OpenGTSServerUsername", ""));
		// The trust-all flag travels as the string "true" or "false" and is turned back into a
		// Boolean with Boolean.valueOf in doInBackground.
		new GetDevices().execute(url.build().toString(), String.valueOf(sharedPrefs.getBoolean("UseSSLAllCert", false)));
		return v;
	}

	// Inner class to get the devices off the UI thread
	private class GetDevices extends AsyncTask<String, Integer, ArrayList<String>> {
		@Override
		protected ArrayList<String> doInBackground(String... params) {
			ArrayList<String> result = new ArrayList<String>();
			try {
				publishProgress(40);
				HttpURLConnection con = OpenGTSLogger.OpenConnection(params[0], Boolean.valueOf(params[1]));
				// Any status but 200 returns null, as does any exception below. onPostExecute
				// turns null into the failure toast and leaves devices unset.
				if (con.getResponseCode() != 200) {
					con.disconnect();
					return null;
				}
				publishProgress(80);
				BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String line;
				while ((line = br.readLine()) != null) {
					// Names are trimmed and blank lines dropped, so the list has one entry per
					// non-blank line of the answer.
					if (!line.trim().isEmpty()) result.add(line.trim());
				}
				br.close();
				con.disconnect();
			} catch (Exception e) {
				Applogger.Write(tag, "Exeption " + e.getMessage(), getActivity(), true);
				return null;
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			pg.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			// Progress goes back to zero on success and on failure alike.
			pg.setProgress(0);
			if (result == null) {
				Toast.makeText(getActivity(), R.string.failed_to_send_to_server, Toast.LENGTH_LONG).show();
				return;
			}
			devices = result;
			lvDevices.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item_multiple_choice, android.R.id.text1, devices));
			//Tick the devices already subscribed
			List<String> subscribed = Arrays.asList(getActivity().getSharedPreferences("Devices", Context.MODE_PRIVATE).getString("SubscriptedDevices", "").split(";"));
			for (int i = 0; i < devices.size(); i++) {
				lvDevices.setItemChecked(i, subscribed.contains(devices.get(i)));
			}
		}
	}
}
