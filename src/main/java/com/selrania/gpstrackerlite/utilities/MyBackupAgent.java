package com.selrania.gpstrackerlite.utilities;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * Backs up the default SharedPreferences file (package name + "_preferences") under the key
 * "prefs". The key must stay the same for restore to match earlier backups.
 */
public class MyBackupAgent extends BackupAgentHelper {
    String tag = "MyBackupAgent";

    // An arbitrary string used within the BackupAgentHelper implementation to
    // identify the SharedPreferenceBackupHelper's data.
	static final String PREFS_BACKUP_KEY = "prefs";

    // Suffix of the default SharedPreferences file name, appended to the package name.
    static final String PREFS = "_preferences";

    @Override
    public void onCreate() {
    	Applogger.Write(tag, "---Backup settings to google---", this, false);
        SharedPreferencesBackupHelper helper =
                new SharedPreferencesBackupHelper(this, getPackageName() + PREFS);
        addHelper(PREFS_BACKUP_KEY, helper);
    }
}
