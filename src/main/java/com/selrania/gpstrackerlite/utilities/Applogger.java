/*
 * Keeps one debug log file, app.log, in a folder under external storage, and lets the app delete
 * it, measure it, read it and mail it. Write reads two settings from the default shared
 * preferences. It acts only when debug logging is on or the entry is an exception. It first
 * deletes the file once its size in whole kilobytes passes the configured limit, then hands the
 * text to a DebugLogWriter run on a new thread. The other methods each rebuild the same path and
 * work on the file directly.
 */
package com.selrania.gpstrackerlite.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.selrania.gpstrackerlite.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Applogger {
	 
	static String strLogFileName = "GPSTrackerLite";  // This is also the folder name on sd.
	static String strEmailTo = "support@mailhost.example";
	

	/**
	 * boolException set to true writes the entry even when debug logging is switched off in
	 * settings.
	 */
	public static void Write(String strTag, String strText, Context context, Boolean boolException ){
		// To logfile. 
		
			// Get log settings 
		   	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		   	Boolean bolDebugLogging = sharedPrefs.getBoolean("DebugLogging", true); // By default true. 
		    // The limit is stored as a string and parsed with Integer.valueOf, so a non-numeric
		    // value throws NumberFormatException.
		    String strDebugLogSizeKb = sharedPrefs.getString("DebugLogSizeKb", "64"); // In KB. By default 64 KB. 
			    	
			
		    if (bolDebugLogging || boolException){
		    	
		    	final File logFolder = new File(Environment.getExternalStorageDirectory(), strLogFileName);
		    	final File LogFile = new File(logFolder + "/" + "app.log");
			    	
		    	// Check if need to delete old log file. 
		    	if (LogFile.exists()) {
			    	
		    		// Delete the log file when it is larger than the configured size. 
		    		if (Integer.parseInt(String.valueOf(LogFile.length()/1024)) > Integer.valueOf(strDebugLogSizeKb)) { 
			    				    		
		    			// Sizes are compared in kilobytes rounded down: with the 64 KB default,
		    			// 66,560 bytes gives 65 and is deleted, while 66,559 bytes gives 64 and is
		    			// kept.
		    			LogFile.delete();
						// This note and the entry below run on separate threads started without
						// joining, so this code does not fix the order in which they are written.
						Thread thread = new Thread(new DebugLogWriter("Log deleted size > " + strDebugLogSizeKb + " kb"));
		    			thread.start();
		    		}
		    	}
		    	// Each call starts its own thread and returns without waiting for the write.
		    	Thread thread = new Thread(new DebugLogWriter(strTag + " " + strText));
		    	thread.start();
		    }
	}
	
	
	/**
	 * File.delete just returns false when the file is absent; that result is ignored here.
	 */
	public void DelLogFile(){
		final File logFolder = new File(Environment.getExternalStorageDirectory(), strLogFileName);
		final File LogFile = new File(logFolder + "/" + "app.log");
		LogFile.delete();
		
	}
	
	public int GetFileSize(){
		int result = 0;
		final File logFolder = new File(Environment.getExternalStorageDirectory(), strLogFileName);
		final File LogFile = new File(logFolder + "/" + "app.log");
		
		if (LogFile.exists()){
			// Whole kilobytes rounded down, so a file under 1,024 bytes reports 0, the same as a
			// missing file.
			result =  Integer.parseInt(String.valueOf(LogFile.length()/1024));
		}
		
		return result;
	}
	
	
		 /**
		  * Returns the file's lines, each followed by a newline. If the file is missing it shows a
		  * toast, the open fails inside the try, and an empty string is returned.
		  */
		 public String readFromFile(Context context){
		
					String ret = "";
					final File logFolder = new File(Environment.getExternalStorageDirectory(), strLogFileName);
				    final File LogFile = new File(logFolder + "/" + "app.log");
				    

				    if (!LogFile.exists()) {
				    
				    	Toast.makeText(context, R.string.no_log_file_found_debug_logging_may_be_off_in_settings_, Toast.LENGTH_SHORT).show();
				    	
				    }
				    
				    BufferedReader br = null;
				    try  {
				        br = new BufferedReader(new FileReader(LogFile));
				        String line; 
				        while ((line = br.readLine()) != null) {
				        	ret += line + "\n";
				        }
				    }
				    catch (Exception e) {
				                e.printStackTrace();
				        }
				    finally {
				        try { if (br != null) br.close(); }
				        catch (IOException e) {
				                e.printStackTrace();
				        }
				    }
				    return ret;
		 }
	 

		public void SendDebugFile(Context context) {
			
	    	final File logFolder = new File(Environment.getExternalStorageDirectory(), strLogFileName);
	    	// Builds the same path as the other methods, using getPath and the two-argument
	    	// constructor.
	    	final File LogFile = new File(logFolder.getPath(), "app.log");

	    	final String fileName = LogFile.getPath();
	    	String strSubject = "Debug log";
	    	String strFrom = "Debug logfile from user.";
    		final Intent i = new Intent(Intent.ACTION_SEND);

    		i.setType("text/plain");
    		i.putExtra(Intent.EXTRA_EMAIL  , new String[]{strEmailTo});
    		i.putExtra(Intent.EXTRA_SUBJECT, strSubject);
    		i.putExtra(Intent.EXTRA_TEXT   , strFrom);
    		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+fileName)); 
    		try {
    			// If no app can handle the send chooser, the catch shows a toast instead.
    			context.startActivity(Intent.createChooser(i, "Send mail..."));
    		} catch (ActivityNotFoundException ex) {
    			Toast.makeText(context, R.string.there_are_no_email_clients_installed_, Toast.LENGTH_SHORT).show();
    		}
			
		}

}
