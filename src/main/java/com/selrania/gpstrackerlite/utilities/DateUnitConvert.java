/*
 * Turns stored dates and times into locale-formatted text, converts speeds and distances to
 * strings with two decimals, and checks URLs. Each method stands alone and builds its own
 * formatter on every call.
 */
package com.selrania.gpstrackerlite.utilities;

import android.annotation.SuppressLint;
import android.util.Patterns;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUnitConvert {

	String tag = "DateUnitConverter";
	
	/**
	 * Expects input such as 2020-03-15 and returns it in the default locale's medium date style.
	 */
	public String convertStringDate (String strDate){
		
		final SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd"); 
		Date dateObj = null; 
		
		try {
			dateObj = curFormater.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		} 
		
		final DateFormat dateInstance = DateFormat.getDateInstance(); 
		final String localTime = dateInstance.format(dateObj); 
		
		return localTime;
	}
	
	
	/**
	 * lngTime is milliseconds since the epoch, shown in the device's time zone and locale.
	 */
	public String convertUTCToLocalTime (Long lngTime) {
		
		
		final DateFormat dateInstance = DateFormat.getDateTimeInstance();
		final String localTime = dateInstance.format(new Date(lngTime));
		
		return localTime;
	}
	
		
	/**
	 * Returns the current time moved by intNRDays days, in epoch milliseconds. A negative count
	 * goes back; -7 gives one week ago, and Calendar carries across year ends.
	 */
	public long GetUTCdatetimeAsLong(Integer intNRDays)
	{
		Date c = new Date();
		Calendar cal = Calendar.getInstance();
		
		cal.setTime(c);
		cal.add(Calendar.DAY_OF_YEAR, intNRDays);
		Date newDate = cal.getTime();
		return newDate.getTime();
	}
	
	
	public String ConvertMPSToKMH (Double dMPS){
		// 10 m/s becomes 10 * 3600 / 1000 = 36, formatted as "36.00".
		double speedInKMH = dMPS * 3600/1000;
		DecimalFormat df = new DecimalFormat("0.00");
		String formattedNumber = df.format(speedInKMH);
		return formattedNumber;
	}
	
	public String ConvertMPSToMPH (Double dMPS){
		// 10 m/s gives 22.369, formatted as "22.37"; the decimal separator follows the default
		// locale.
		double speedInMPH = dMPS  * 2.2369 ;
		DecimalFormat df = new DecimalFormat("0.00");
		String formattedNumber = df.format(speedInMPH);
		return formattedNumber;
	}
	
	
    public String convertMetersToFeet (Double meters){
        // 2 m gives 6.5616, formatted as "6.56".
        double feet = meters * 3.2808;
        DecimalFormat df = new DecimalFormat("0.00");
        String formattedNumber = df.format(feet);
        formattedNumber = formattedNumber.trim();
        return formattedNumber;
    }
	
	public String convertTo2Dec (String strValue) {
	    
		// A string that is not a number makes Double.valueOf throw NumberFormatException.
		Double dblValue = Double.valueOf(strValue);
	    DecimalFormat df = new DecimalFormat("0.00");
	    String formattedNumber = df.format(dblValue);
	    formattedNumber = formattedNumber.trim();
	    return formattedNumber;
	}
	
	public Boolean validateURL (String strUrl){
		
		Boolean bolResponse = false;

		// The whole string must match Android's WEB_URL pattern, not just a part of it.
		if (Patterns.WEB_URL.matcher(strUrl).matches())
		{
			bolResponse = true; 
		}
		else 
		{ 
			bolResponse = false; 
		}
	
		return bolResponse;
		
	}
	
}
