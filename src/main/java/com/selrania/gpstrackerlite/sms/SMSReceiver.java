package com.selrania.gpstrackerlite.sms;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.selrania.gpstrackerlite.R;
import com.selrania.gpstrackerlite.locpoll.LocationGPSDatabase;
import com.selrania.gpstrackerlite.service.GPSService;
import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.utilities.DateUnitConvert;
import com.selrania.gpstrackerlite.utilities.Validate;

import java.util.Locale;

/**
 * SMSReceiver - Class name indicates functionality
 * A listener that listens for incoming SMS from sender number
 * and validates message
 */

@SuppressLint("DefaultLocale")
public class SMSReceiver extends BroadcastReceiver {

	Context context;
	String message;
	final SmsManager sms = SmsManager.getDefault();
	String tag = "SMSReceiver";
	String strCommand = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		try {
			SharedPreferences sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			String strPhonenumber = sharedPrefs.getString("SMSFrom", "");
			Boolean bAllowSMSControl = sharedPrefs.getBoolean("EnableSMSControl", false);
			String strCode = sharedPrefs.getString("SMSCode", "");		

			if (bAllowSMSControl==true) {

				if (bundle != null) {
					// Get the incoming message
					Object[] pdusObj = (Object[]) bundle.get("pdus");
					for (int i = 0; i < pdusObj.length; i++) {
						SmsMessage currentMessage = SmsMessage
								.createFromPdu((byte[]) pdusObj[i]);
						String senderNum = currentMessage
								.getDisplayOriginatingAddress();

						// The parts of a long SMS are joined and checked once the last has arrived
						message = (i == 0 ? "" : message) + currentMessage.getDisplayMessageBody();
						if (i == pdusObj.length - 1 && this.CheckMessage(message)) 
						// Is a valid message
						{
							if (strCode.matches("")) 
							{
								Applogger.Write(tag,"no SMS code requiered",context, false);
								if (strPhonenumber.matches("")) 
								{
									Applogger.Write(tag,"Incomming SMS refused, neither SMS code nor phone number set " + senderNum,context, false);
								} // no phonenumber defined
								else if (senderNum.equals(strPhonenumber))
								{
									Applogger.Write(tag,"Incomming SMS with number "+ senderNum + " match settings number "+ strPhonenumber,context, false);
									RunCommand(strCommand, senderNum, context);
								} // not empty phonenumber
								else
								{
									Applogger.Write(tag,"SMS sender phone number do not match settings number",context, false);
								} // Phone number do not match
							}// No SMS code requiered
							else 
							{
								Applogger.Write(tag,"validate that code exist in message",context, false);
								// parse message for valid SMS code
								if (message.toUpperCase(Locale.US).contains(strCode.toUpperCase(Locale.US))) 
								// Valid message
								{
									if (strPhonenumber.matches("")) 
									{
										Applogger.Write(tag,"Incomming SMS accepted "+ senderNum,context, false);
										RunCommand(strCommand, senderNum, context);
									} // no phonenumber defined
									else if (senderNum.equals(strPhonenumber))
									{
										Applogger.Write(tag,"Incomming SMS with number "+ senderNum + " match settings number "+ strPhonenumber,context, false);
										RunCommand(strCommand, senderNum, context);
									} // not empty phonenumber
									else
									{
										Applogger.Write(tag,"SMS sender phone number do not match settings number",context, false);
									} // Phone numer do not match
								} // valid message
							} // validate code exist in message
						} // message is valid			
					} // for each sms		
				} // bundle
			} //bAllowSMSControl			
		} catch (Exception e) {
			Applogger.Write(tag,"Exception smsReceiver " + e.getMessage(),context, true);
		}
	}// OnReceive

	private Boolean CheckMessage(String strMessage) {
		Boolean bResult = false;// Result of parsed message
		String strCommandStart = "GPSTRACKERLITE,START";
		String strCommandStop = "GPSTRACKERLITE,STOP";
		String strCommandSend = "GPSTRACKERLITE,SEND";
		String strCommandConf = "GPSTRACKERLITE,CONF";
		// Check command - are they valid commands
		if (strMessage.toUpperCase(Locale.US).contains(strCommandStart)) {
			strCommand = "START";
			bResult = true;
		} else if (strMessage.toUpperCase(Locale.US).contains(strCommandStop)) {
			strCommand = "STOP";
			bResult = true;
		} else if (strMessage.toUpperCase(Locale.US).contains(strCommandSend)) {
			strCommand = "SEND";
			bResult = true;
		} else if (strMessage.toUpperCase(Locale.US).contains(strCommandConf)) {
			strCommand = "CONF";
			bResult = true;
		}
		return bResult;
	}// Check message

	private void RunCommand(String strCommand, String strNumber, Context context) {

		//Extract intervall prefrences
		DateUnitConvert duc = new DateUnitConvert();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		Long minTimeSec=Long.parseLong(sharedPrefs.getString("UpdateInterval", "180"));
		
		Applogger.Write(tag,"SMS command recived " + strCommand, context, false);
		
		if (strCommand.equals("START")) {
			Applogger.Write(tag,"Incomming start SMS with data "+message, context, false);
			SmsManager SendSMS = SmsManager.getDefault();
			String strResult = ValidateMessageV1(message, context);
			if (strResult == "OK") {
				try {
					Intent service = new Intent(context, GPSService.class);
					String[] msgArray = message.split(",");
					service.putExtra("minTimeMillis", minTimeSec);
					context.startService(service);
					if (msgArray[3].equals("1")) {
						Applogger.Write(tag,"SMS sent to phone number " + strNumber, context, false);
						// Send confirmation SMS to device
						SendSMS.sendTextMessage(strNumber, null,"SMS from GPSTrackerLite, GPSTrackerLite started successfully", null, null);
					}
				} 
				catch (Exception e)
				{
					Applogger.Write(tag,"SMS with exception message " + e.getMessage() + " sent to number " +strNumber, context, true);
					// Send error SMS to device
					SendSMS.sendTextMessage(strNumber, null,
							"SMS from GPSTrackerLite " + e.getMessage(), null,null);
				} // try catch
			} else {
				// Not valid message send message to sender phone number
				SendSMS.sendTextMessage(strNumber, null,"SMS from GPSTrackerLite " + strResult, null, null);
			}
		} else if (strCommand.equals("STOP")) {
			Applogger.Write(tag,"Incomming stop SMS with data "+message, context, false);
			SmsManager SendSMS = SmsManager.getDefault();
			String strResult = ValidateMessageV1(message, context);
			if (strResult == "OK") {
				try {
					Intent service = new Intent(context, GPSService.class);
					String[] msgArray = message.split(",");
					service.putExtra("minTimeMillis", minTimeSec);
					context.startService(service);
					context.stopService(service);
					if (msgArray[3].equals("1")) {
						Applogger.Write(tag,"SMS sent to phone number " + strNumber, context, false);
						// Send confirmation SMS to device
						SendSMS.sendTextMessage(strNumber, null,"SMS from GPSTrackerLite, GPSTrackerLite stopped successfully", null, null);
					}
				} catch (Exception e) {
					Applogger.Write(tag,"SMS with exception message " + e.getMessage() + " sent to number " +strNumber, context, false);
					SendSMS.sendTextMessage(strNumber, null,
							"SMS from GPSTrackerLite " + e.getMessage(), null,null);
				} // try catch
			} else {
				// Send to sender phone number
				SendSMS.sendTextMessage(strNumber, null,
						"SMS from GPSTrackerLite " + strResult, null, null);
			}
		} else if (strCommand.equals("SEND")) {
			Applogger.Write(tag,"Incomming send SMS with data "+message, context, false);
			SmsManager SendSMS = SmsManager.getDefault();
			String strResult = ValidateMessageV1(message, context);
			if (strResult == "OK") {
				try {
					// Get last saved location from database
					String strMessage="";
					LocationGPSDatabase myDatabase = new LocationGPSDatabase(
							context);
					myDatabase.open();
					Cursor cursor = myDatabase.getLatestSavedLocation();
					cursor.moveToFirst();
					if (cursor != null) {
						if ((cursor.getCount()) > 0) {
							strMessage = context.getString(R.string.latitude_)
									+ cursor.getString(1)+"\n";
							strMessage += context
									.getString(R.string.longitude_)
									+ cursor.getString(2)+"\n";
							strMessage += context.getString(R.string.date_)
									+ duc.convertUTCToLocalTime(Long
											.valueOf(cursor.getString(9)));
						}
						else
						{
							strMessage=context.getString(R.string.no_location_found_please_try_later);
						}
					}
					cursor.close();
					myDatabase.close();
					// Send to sender phone number
					Applogger.Write(tag,"SMS with data " + strMessage + " sent to phone number " + strNumber, context, false);
					SendSMS.sendTextMessage(strNumber, null, strMessage, null,null);
				} catch (Exception e) {
					Applogger.Write(tag,"SMS with exception message " + e.getMessage() + " sent to number " + strNumber, context, true);
					// Send error SMS to device
					SendSMS.sendTextMessage(strNumber, null,
							"SMS from GPSTrackerLite " + e.getMessage(), null,	null);
				} // try catch
			} else {
				SendSMS.sendTextMessage(strNumber, null,"SMS from GPSTrackerLite " + strResult, null, null);
			}
		} else if (strCommand.equals("CONF")) {
			Applogger.Write(tag,"Incomming configuration SMS with data "+message, context, false);
			SmsManager SendSMS = SmsManager.getDefault();
			String strResult = ValidateConfMessageV1(message, context);
			if (strResult == "OK") {
				try {
					Intent service = new Intent(context, GPSService.class);
					String[] msgArray = message.split(",");
					//Stop service
					service.putExtra("minTimeMillis", minTimeSec);
					context.startService(service);
					context.stopService(service);
					//Update preferences
					SharedPreferences.Editor editor = sharedPrefs.edit();
					if (msgArray[8].equals("AS")) {
						editor.putBoolean("AutostartService", true);
					} else {
						editor.putBoolean("AutostartService", false);
					}
					editor.putBoolean("UploadDataToGTS", true);
					editor.putString("OpenGTSServer",msgArray[3].trim());
					editor.putString("OpenGTSServerPort",msgArray[4].trim());
					editor.putString("OpenGTSServerPath", msgArray[5].trim());
					editor.putString("OpenGTSServerdeviceId",msgArray[6].trim());
					//Check interval for use of SSL
					if (msgArray[7].equals("1")) {
						editor.putBoolean("UseSSL", true);
						editor.putBoolean("UseSSLAllCert", true);
					} else if (msgArray[7].equals("2")) {
						editor.putBoolean("UseSSL", true);
						editor.putBoolean("UseSSLAllCert", false);
					} else { // Default no ssl
						editor.putBoolean("UseSSL", false);
						editor.putBoolean("UseSSLAllCert", false);
					}
					editor.commit();
					//start service
					service.putExtra("minTimeMillis", minTimeSec);
					context.startService(service);
					//send SMS
					if (msgArray[9].equals("1")) {
						Applogger.Write(tag,"SMS with data " + "'SMS from GPSTrackerLite, GPSTrackerLite configured successfully'" + " sent to phone number " + strNumber, context, false);
						SendSMS.sendTextMessage(strNumber,null,"SMS from GPSTrackerLite, GPSTrackerLite configured successfully",null, null);
					}
				} catch (Exception e) {
					Applogger.Write(tag,"SMS with exception message " + e.getMessage() + " sent to number " + strNumber, context, true);
					// Send to sender phone number
					SendSMS.sendTextMessage(strNumber, null,"SMS from GPSTrackerLite " + e.getMessage(), null,null);
				} // Try catch
			} else {
				// Send to sender phone number
				SendSMS.sendTextMessage(strNumber, null,"SMS from GPSTrackerLite " + strResult, null, null);
			} // End validate command
		}// Run command conf
	}// RunCommand

	private String ValidateMessageV1(String SMSMessage, Context context) {
		Integer counter = 0;

		// Count number of separators "," in message
		for (int i = 0; i < message.length(); i++) {
			if (message.charAt(i) == ',') {
				counter++;
			}
		}

		// Validate against SMS protocol
		String[] separated = SMSMessage.split(",", -1);
		if (counter < 4 || separated[4].equals("1")) // Validate version, too few sections fail below
		{
			if (counter.equals(4)) // Start, Stop, Send
			{

				return "OK";
			} else {
				Applogger.Write(tag,"Not valid command number of section is " +counter.toString(), context, false);
				return "Not valid command number of section is "+ counter.toString();
			}// End else
		}// End validate version
		else {
			Applogger.Write(tag,"Not a valid version", context, false);
			return "Not a valid version";
		}// End else
	}// End ValidateMessage

	private String ValidateConfMessageV1(String SMSMessage, Context context) {
		Integer counter = 0;

		// Count number of separators "," in message
		for (int i = 0; i < message.length(); i++) {
			if (message.charAt(i) == ',') {
				counter++;
			}
		}

		if (counter.equals(10)) {
			Validate val = new Validate();
			String[] separated = SMSMessage.split(",", -1);

			if (separated[10].equals("1")) // Validate version
			{
				if (!val.validateIP(separated[3])) {
					// Check if it is a valid DNS name
					if (!val.validateDNS(separated[3])) {
						Applogger.Write(tag,"Not a valid IP or DNS name",context, false);
						return "Not a valid IP or DNS name";
					} else {// Validate port
						if (val.validateNumber(separated[4])) {
							// Validate Service
							if (val.validateServiceCommand(separated[8])) {
								return "OK";
							} else {
								Applogger.Write(tag,"Not a valid service command",context, false);
								return "Not a valid service command";
							}// End else service command
						}// End validate port
						else {
							Applogger.Write( tag,"Not a valid port",context, false);
							return "Not a valid port";
						}
					}// End else DNS
				}// End IP vaidate
				else {
					// Validate port
					if (val.validateNumber(separated[4])) {
						// Validate Service
						if (val.validateServiceCommand(separated[8])) {
							return "OK";
						} else {
							Applogger.Write(tag,"Not a valid service command",context, false);
							return "Not a valid service command";
						}// End else
					}// End validate port
					else {
						Applogger.Write(tag,"Not a valid port", context, false);
						return "Not a valid port";
					}// End else
				}// End else validate
			}// End validate version
			else {
				Applogger.Write(tag,"Not a valid version", context, false);
				return "Not a valid version";
			}// End else version
		}// End counter
		else {
			Applogger.Write(tag,"Not valid command number of section is " +counter.toString(), context, false);
			return "Not valid command number of section is "+ counter.toString();
		}// End else
	}// End ValidateCommandMessage
}// End CLass
