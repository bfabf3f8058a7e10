/*
 * Debug log screen. It shows whether the DebugLogging setting is on and the log's size in KB, plus
 * buttons that load the log into the text box, delete it, or hand it to Applogger to send. All
 * file work goes through the one Applogger instance, and the size label is refreshed after each
 * read or delete.
 */
package com.selrania.gpstrackerlite;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrania.gpstrackerlite.utilities.Applogger;

/**
 * Debug log screen: reads, deletes and sends the log.
 */
public class LoggingFragment extends Fragment {
	EditText etCommand;
	TextView lblDebugSizeValue;
	Applogger log = new Applogger();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_main_logging, null);
		etCommand = (EditText) v.findViewById(R.id.etCommand);
		lblDebugSizeValue = (TextView) v.findViewById(R.id.lblDebugSizeValue);

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		TextView lblDebugValue = (TextView) v.findViewById(R.id.lblDebugValue);
		// A setting that was never saved reads as on.
		lblDebugValue.setText(sharedPrefs.getBoolean("DebugLogging", true) ? R.string.on : R.string.off);
		// RefreshSize writes to lblDebugSizeValue, so it must run after that view is looked up
		// above.
		RefreshSize();

		Button but_Read = (Button) v.findViewById(R.id.btnReadLog);
		but_Read.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reading replaces the box's text with the whole log. The size is refreshed as
				// well, since the log may have grown since the screen opened.
				etCommand.setText(log.readFromFile(getActivity()));
				RefreshSize();
			}
		});

		Button but_Del = (Button) v.findViewById(R.id.btnDelLog);
		but_Del.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				log.DelLogFile();
				// Clearing the box keeps it from showing lines of a file that is gone;
				// DebugLogTest checks both the file and the box.
				etCommand.setText("");
				RefreshSize();
			}
		});

		Button but_Send = (Button) v.findViewById(R.id.btn_SendLog);
		but_Send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				log.SendDebugFile(getActivity());
			}
		});
		return v;
	}

	private void RefreshSize() {
		lblDebugSizeValue.setText(log.GetFileSize() + " KB");
	}
}
