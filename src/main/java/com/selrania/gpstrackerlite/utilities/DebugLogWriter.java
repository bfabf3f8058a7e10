package com.selrania.gpstrackerlite.utilities;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends one line, stamped with date and time, to the app.log that Applogger reads.
 */
public class DebugLogWriter implements Runnable {

	String strText;

	public DebugLogWriter(String strText) {
		this.strText = strText;
	}

	@Override
	public void run() {
		final File logFolder = new File(Environment.getExternalStorageDirectory(), Applogger.strLogFileName);
		String strStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		// One writer at a time, so lines from different threads do not mix
		synchronized (DebugLogWriter.class) {
			try {
				if (!logFolder.exists()) logFolder.mkdirs();
				FileWriter fw = new FileWriter(new File(logFolder, "app.log"), true);
				fw.write(strStamp + " " + strText + "\n");
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
