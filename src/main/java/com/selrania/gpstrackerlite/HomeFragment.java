/*
 * Home screen with two buttons that log the press and then start or stop GPSService through the
 * activity. Starting a service that is already running only delivers another start command to it.
 * Stopping ends it however many times it was started.
 */
package com.selrania.gpstrackerlite;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selrania.gpstrackerlite.service.GPSService;
import com.selrania.gpstrackerlite.utilities.Applogger;

/**
 * Home screen: starts and stops the GPS service.
 */
public class HomeFragment extends Fragment {
	String tag = "HomeFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_main_home, null);

		Button but_Start = (Button) v.findViewById(R.id.btn_StartLogging);
		but_Start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The false flag marks a plain line. DebugLogTest shows that such lines are
				// dropped when debug logging is off.
				Applogger.Write(tag, "Start logging", getActivity(), false);
				getActivity().startService(new Intent(getActivity(), GPSService.class));
			}
		});

		Button but_Stop = (Button) v.findViewById(R.id.btn_StopLogging);
		but_Stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Applogger.Write(tag, "Stop logging", getActivity(), false);
				getActivity().stopService(new Intent(getActivity(), GPSService.class));
			}
		});
		return v;
	}
}
