/*
 * Wraps one SQLite table, "location", which holds one row per stored fix; every column but the id
 * is text. A caller creates the object, calls open() to assign db, runs inserts, queries, updates
 * or deletes, and then calls close(). Query methods hand back raw cursors, which the caller has to
 * read and close. Counts, per-day summaries and deletions all rely on the 'Yes'/'No' value in
 * senttoots. DbHelper creates the table on first use and, when upgrading from version 3, adds the
 * two newer columns.
 */
package com.selrania.gpstrackerlite.locpoll;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrania.gpstrackerlite.utilities.Applogger;

import java.util.Calendar;
import java.util.Date;

public class LocationGPSDatabase {
	
	/****************************************************
	 * Database setup
	 ***************************************************/
	
	//Database
	public SQLiteDatabase db;	    
	/**
	 * These are handed to DbHelper; raising DBVERSION above the version on the device makes
	 * SQLiteOpenHelper call onUpgrade.
	 */
	public final String DBNAME = "gps"; //Database name
	public final int DBVERSION = 4; //Database version
	
	//Database table
	public final String COLUMN1 = "locationId";
    public final String COLUMN2 = "latitude";
    public final String COLUMN3 = "longitude";
    public final String COLUMN4 = "accuracy";
    public final String COLUMN5 = "altitude";
    public final String COLUMN6 = "bearing";
    public final String COLUMN7 = "speed";
    public final String COLUMN8 = "radius";
    public final String COLUMN9 = "type";
    public final String COLUMN10 = "datetimeUTC";
    public final String COLUMN11 = "date";
    public final String COLUMN12 = "time";
    public final String COLUMN13 = "senttoots";
    public final String COLUMN14 = "senttootstime";
    public final String COLUMN15 = "senttodropbox";
    public final String COLUMN16 = "senttodropboxtime";
    public final String COLUMN17 = "senttotxtfile";
    public final String COLUMN18 = "senttotxtfiletime";
    public final String COLUMN19 = "BatteryLevel";
    public final String COLUMN20 = "NrOfSatellitesInFix";
	public final String TABLENAME = "location";
	
	//Create Database table
	public final String CREATERDB = "create table " + TABLENAME + "(" + COLUMN1 + " integer primary key autoincrement, "
			+ COLUMN2 + " text not null, " + COLUMN3 + " text not null, " + COLUMN4 + " text, " + COLUMN5 + " text, " 
			+ COLUMN6 + " text, " + COLUMN7 + " text, " + COLUMN8 + " text, " + COLUMN9 + " text not null, " 
			+ COLUMN10 + " text not null, " + COLUMN11 + " text not null, " + COLUMN12 + " text not null, "
			+ COLUMN13 + " text not null, " + COLUMN14 + " text not null, " + COLUMN15 + " text not null, "
			+ COLUMN16 + " text not null, " + COLUMN17 + " text not null, " + COLUMN18 + " text not null, "
			+ COLUMN19 + " text not null, "
			+ COLUMN20 + " text not null);";

	/****************************************************
	 * End database setup
	 ***************************************************/
	
	//Context
    private Context context;  
    /**
     * Built in the constructor, while db stays unset until open() asks this helper for a writable
     * database.
     */
    private DbHelper dbHelper;

    //For filelogging
	String tag = "LocationGPSDatabase";
    
    //Constructor 
    public LocationGPSDatabase(Context ctx)  
    {  
        context = ctx;  
        dbHelper = new DbHelper(ctx);  
    }      

    //Insert rows into database
    public long insertRows(String latitude, String longitude, String accuracy, String altitude, String bearing, String speed, String radius, String type, String datetimeUTC, String date, String time, String senttoots, String senttootstime, String senttodropbox, String senttodropboxtime, String senttotxtfile, String senttotxtfiletime, String BatteryLevel, String NrOfSatellitesInFix)
    {
        //Create initial values
        ContentValues value = new ContentValues();
        // locationId is left out so SQLite's autoincrement assigns it; db.insert returns that new
        // row id, or -1 if the insert fails, for example when a not null column receives null.
        value.put(COLUMN2, latitude);
        value.put(COLUMN3, longitude);
        value.put(COLUMN4, accuracy);
        value.put(COLUMN5, altitude);
        value.put(COLUMN6, bearing);
        value.put(COLUMN7, speed);
        value.put(COLUMN8, radius);
        value.put(COLUMN9, type);
        value.put(COLUMN10, datetimeUTC);
        value.put(COLUMN11, date);
        value.put(COLUMN12, time);
        value.put(COLUMN13, senttoots);
        value.put(COLUMN14, senttootstime);
        value.put(COLUMN15, senttodropbox);
        value.put(COLUMN16, senttodropboxtime);
        value.put(COLUMN17, senttotxtfile);
        value.put(COLUMN18, senttotxtfiletime);
        value.put(COLUMN19, BatteryLevel);
        value.put(COLUMN20, NrOfSatellitesInFix);

        //Insert into database
        return db.insert(TABLENAME, null, value);
    }
    
    //Retrieve ALL rows
    public Cursor getAllRows()
    {
    	// The projection holds 18 columns and leaves out BatteryLevel and NrOfSatellitesInFix; all
    	// the null arguments mean every row, in no set order.
    	Cursor cursor = db.query(TABLENAME, new String[] {COLUMN1, COLUMN2, COLUMN3, COLUMN4, COLUMN5, COLUMN6, COLUMN7, COLUMN8, COLUMN9, COLUMN10,COLUMN11,COLUMN12, COLUMN13,COLUMN14,COLUMN15,COLUMN16,COLUMN17,COLUMN18}, null, null, null, null, null, null);    	
    	return cursor;
    }
    
    //Count all GPS locations
    public Cursor countAllLocations()
    {
    	// Each count query returns one row with a single column, which the caller reads at index 0
    	// after moving to the first row.
    	Cursor cursor = db.rawQuery("Select count(*) from location where type = 'GPS';", null);    	
    	return cursor;
    }    
    
    //Count all rows sent to OTS server
    public Cursor countAllSendToServer()
    {
    	Cursor cursor = db.rawQuery("Select count(*) from location where senttoots = 'Yes';", null);    	
    	return cursor;
    }    

    //Count all rows NOT sent to OTS server
    public Cursor countAllNotSentToServer()
    {
    	// Rows whose senttoots is neither 'Yes' nor 'No' fall into neither this count nor the one
    	// above.
    	Cursor cursor = db.rawQuery("Select count(*) from location where senttoots = 'No';", null);    	
    	return cursor;
    }  

    //Count all rows between two dates
    public Cursor countAllLocationsByDate(String strStartDate, String strEndDate)
    {
    	// Both bounds are strict, so rows exactly at either end are left out; both sides are text,
    	// so SQLite compares them character by character.
    	Cursor cursor = db.rawQuery("Select count(*) from location where type = 'GPS' and datetimeUTC > ? and datetimeUTC < ?;", new String[] {String.valueOf(strStartDate), String.valueOf(strEndDate)});    	
    	return cursor;
    }    

    //Count all rows after a specific date
    public Cursor countAllTodaysLocations(Long lngDate)
    {
    	// The long is put into the SQL as a quoted literal, and >= includes rows stamped exactly
    	// at lngDate.
    	Cursor cursor = db.rawQuery("Select count(*) from location where type = 'GPS' and datetimeUTC >= '" + lngDate + "';", null);    	
    	return cursor;
    }     
    
    //Count locations by date
    public Cursor countLocationsByDay()
    {
    	// Produces one row per date string, newest first. Each CASE sum adds 1 per matching row,
    	// so a day with 5 GPS rows, 3 'Yes' and 2 'No' gives (date, 5, 3, 2).
    	Cursor cursor = db.rawQuery("Select date, count(locationId), sum(case when senttoots = 'Yes' then 1 else 0 end) SendToOTS, sum(case when senttoots = 'No' then 1 else 0 end) notSendToOTS from location where type = 'GPS' group by date order by date desc;", null);    	
    	return cursor;
    }

    //Count locations by day
    public Cursor countLocationsByDay(Long lngDate)
    {
    	// Same summary as the overload above, limited to rows at or after lngDate.
    	String strSQL = "Select date, count(locationId), sum(case when senttoots = 'Yes' then 1 else 0 end) SendToOTS, sum(case when senttoots = 'No' then 1 else 0 end) notSendToOTS from location where type = 'GPS' and datetimeUTC >= '" + lngDate + "' group by date order by date desc;";
    	Cursor cursor = db.rawQuery(strSQL, null);    	
    	return cursor;
    }    
    
    //Retrieve ALL rows between two dates
    public Cursor getLocations(String strStartDate, String strEndDate)
    {
    	Cursor cursor = db.rawQuery("Select * from location where type = 'GPS' and datetimeUTC > ? and datetimeUTC < ?;", new String[] {String.valueOf(strStartDate), String.valueOf(strEndDate)});    	
    	return cursor;
    }

    //Retrieve rows related to one day
    public Cursor getDayLocations(String strDate)
    {
    	// Matches on the stored date column exactly rather than on the datetimeUTC range.
    	Cursor cursor = db.rawQuery("Select * from location where type = 'GPS' and date = ?;", new String[] {String.valueOf(strDate)});    	
    	return cursor;
    }

    //Retrieve ALL rows for todays date
    public Cursor getTodaysLocations(Long lngDate)
    {
    	Cursor cursor = db.rawQuery("Select * from location where type = 'GPS' and datetimeUTC >= '" + lngDate + "';", null);    	
    	return cursor;
    }    
    
    //Retrieve ALL locations not sent to OTS
    public Cursor getLocationsNotSentToServer()
    {
    	// Unlike most queries here, there is no type = 'GPS' filter, so unsent rows of any type
    	// are returned.
    	Cursor cursor = db.rawQuery("Select * from location where senttoots = 'No';", null);    	
    	return cursor;
    }
    
    //Get latest saved location
    public Cursor getLatestSavedLocation()
    {
    	// The highest autoincrement id is the row inserted last, whatever its type.
    	Cursor cursor = db.rawQuery("SELECT * from location order by locationId DESC limit 1;", null); 	
    	return cursor;
    }    
    
    //Get the latest time a location was sent to OTS
    public Cursor getLatestServerSavedLocation()
    {	 
    	// Sorts the stored senttootstime strings as text and returns the top one, drawn from all
    	// rows, sent or not.
    	Cursor cursor = db.rawQuery("SELECT senttootstime from location order by senttootstime DESC limit 1;", null); 	
    	return cursor;
    }
    
    //Update row to say that data has been sent to OTS
    public void UpdLocationSentToOTS(String strId)
    {
    	//Current time
    	Date curDate = new Date();
    	// Adding 0 days leaves the time unchanged, so the value stored is the current epoch time
    	// in milliseconds, written as a string.
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(curDate);
    	calendar.add(Calendar.DAY_OF_YEAR, 0);
    	Date newDate = calendar.getTime();

    	ContentValues values = new ContentValues();

    	values.put("senttoots", "Yes");
    	values.put("senttootstime", String.valueOf(newDate.getTime()));

    	// Marks just the row whose locationId matches the bound strId.
    	db.update(TABLENAME, values, COLUMN1 + "=?", new String[] {String.valueOf(strId)});
    }
    
    //Delete data sent to OTS
    public void DelLocationSentToOTS(String strId)
    {
    	db.delete(TABLENAME, COLUMN1 + "=?", new String[] {String.valueOf(strId)});    	
    }

    //Delete all locations older than the given UTC time
	public void DelLocationOlderThan(Long lngDate) {
		// The <= makes the cutoff inclusive, and every matching row goes whatever its sent status.
		String strSQL = "DELETE FROM " + TABLENAME + " WHERE " + COLUMN10 + " <= '" + lngDate + "'";
		db.execSQL(strSQL);
	}
	
	//Delete all locations older than the given UTC time but not those that haven't been sent
	public void DelLocationOlderThanButNotUnsent(Long lngDate) {
		// The extra senttoots = 'Yes' condition keeps every row marked 'No', however old.
		String strSQL = "DELETE FROM " + TABLENAME + " WHERE " + COLUMN10 + " <= '" + lngDate + "' and " + COLUMN13 + " = 'Yes'";
		db.execSQL(strSQL);
	}    
	
	//Get latest id for new inserts
	public String GetLatestID()
	{
		// max() always returns one row; on an empty table that row holds NULL, so getString
		// returns null.
		Cursor cursor = db.rawQuery("Select max(" + COLUMN1 + ") from " + TABLENAME, null);
	    String latestId;
	    
	    //Retreive the latest id
	    if (cursor != null) {
	        cursor.moveToFirst();
	        latestId = cursor.getString(0);
	        // Closed here because the value has already been copied into latestId.
	        cursor.close();
	    }
	    else //This is the very first recording
	    {
	    	latestId = "0";
	    }
		
	    return latestId;
	}	
	
    //Delete all rows
    public int del()  
    {  
    	// A null where clause removes every row, and the return value is how many rows were
    	// deleted.
    	int cnt = db.delete(TABLENAME, null, null);  
        return cnt;  
    }    
    
    //Open database
    public void open() throws SQLException  
    {  
    	// On the first call this creates the database file or upgrades it through DbHelper's
    	// onCreate or onUpgrade.
    	db = dbHelper.getWritableDatabase();  
    }    

    //Close database
    public void close()   
    {  
        // Closing the helper closes the database it opened; db still holds the closed handle, so
        // open() has to run again before reuse.
        dbHelper.close();  
    }    
    
    
    public class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context) { 
            super(context, DBNAME, null, DBVERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	// Runs only when no database exists yet, so fresh installs get all 20 columns straight
        	// from CREATERDB.
        	db.execSQL(CREATERDB);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	
            // Only version 3 has a migration step; any other old version reaches default and
            // changes nothing.
            switch(oldVersion) {
            
            	//Version 3 of the database
            	case 3:
            		try {
            			// The default fills existing rows, which satisfies the not null constraint
            			// on the new column.
            			db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + COLUMN19 + " text not null default 0");
            			db.execSQL("ALTER TABLE " + TABLENAME + " ADD COLUMN " + COLUMN20 + " text not null default 0");
            			break;
            		} catch (Exception e) {
            			// The failure is logged and not rethrown, so the open still goes ahead.
            			Applogger.Write(tag, "Exeption " + e.getMessage(), context, true);
            		}

                default:
                    break;        	
            	
            } // end SwitchStatement
        }
    }    
    
    
}
