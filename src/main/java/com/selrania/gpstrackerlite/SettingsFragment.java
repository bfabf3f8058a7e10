package com.selrania.gpstrackerlite;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Settings screen, stored in the default preferences.
 */
public class SettingsFragment extends PreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
