/*
 * Wraps a single SQLite table of reported device positions. The constructor only prepares a
 * DbHelper; open() must be called to obtain the writable database in db before any insert, query
 * or delete, and close() releases it. The table is created by DbHelper.onCreate the first time the
 * database file is opened. Every position value, including coordinates and times, is stored as
 * text.
 */
package com.selrania.gpstrackerlite.devices;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DevicesDatabase {
	
	/*********************************************************
	 *  DATABASE CONFIG SETTINGS 
	 *********************************************************/
	//Name of database
	public final String DBNAME = "devices";
	//Database version
	public final int DBVERSION = 3;
	//Columns to create in the db.
	public final String COLUMN1 = "id";
	public final String COLUMN2 = "latitude";
	public final String COLUMN3 = "longitude";
	public final String COLUMN4 = "altitude";
	public final String COLUMN5 = "speed";
	public final String COLUMN6 = "datetimeUTC";
	public final String COLUMN7 = "date";
	public final String COLUMN8 = "time";
	public final String COLUMN9 = "device";
	
	
	//Table to create.
	public final String TABLENAME = "devices";
	
	//Creating the table.
	public final String CREATERDB = "create table "+  TABLENAME  + "("+
			  COLUMN1 + " integer primary key autoincrement, " 
			 +COLUMN2 + " text not null, " 
			 +COLUMN3 + " text not null, " 
			 +COLUMN4 + " text, "
			 +COLUMN5 + " text, "
			 +COLUMN6 + " text not null, "
			 +COLUMN7 + " text not null, "
			 +COLUMN8 + " text not null, "
			 +COLUMN9 + " text not null);";
	
	
/*********************************************************
 *This is the database adapter class that creates the db 
 *table.
 **********************************************************/
  //application context
	private Context context;
	String tag = "DevicesDatabase";
	//helper object
	private DbHelper dbHelper;
	/**
	 * Null until open() runs; every query method dereferences it.
	 */
	public SQLiteDatabase db;
	
	public DevicesDatabase(Context context){
		this.context = context;
		dbHelper = new DbHelper(context); 
	}
	
	
	public class DbHelper extends SQLiteOpenHelper{

	/**
	 * Passes the database name and version to SQLiteOpenHelper, which calls onCreate for a new
	 * file and onUpgrade when the stored version differs.
	 */
	public DbHelper(Context context) {
		super(context, DBNAME, null, DBVERSION);

	}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The autoincrement id keeps row ids increasing, so ids of deleted rows are not handed
			// out again.
			db.execSQL(CREATERDB); //create the table
		}
 
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
  }
	
/*********************************************************************
 *Methods for inserting, deleting and retrieving rows.
 *****/
	public long insertRows(String Latitude, String Longitude, String Altitude, String Speed, String datetimeUTC, String date, String time, String device, String Connection){
		ContentValues value = new ContentValues();
		value.put(COLUMN2, Latitude);
		value.put(COLUMN3, Longitude);
		value.put(COLUMN4, Altitude);
		value.put(COLUMN5, Speed);
		value.put(COLUMN6, datetimeUTC);
		value.put(COLUMN7, date);
		value.put(COLUMN8, time);
		value.put(COLUMN9, device);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed, for example
        // when a not-null column is given null.
        return db.insert(TABLENAME, null, value);
	}
	
	public Cursor getAllRows(){
		// No selection, grouping or ordering is given, so every row is returned in SQLite's
		// default order; the caller owns and must close the cursor.
		Cursor cursor = db.query(TABLENAME, new String[] {COLUMN1, 
										COLUMN2,
										COLUMN3,
										COLUMN4,
										COLUMN5,
										COLUMN6,
										COLUMN7,
										COLUMN8,
										COLUMN9}, 
										null, 
										null, 
										null, 
										null, 
										null,
										null);
		return cursor;
	}

	public void DelLocationOlderThan(Long lngDate){
		// The value is embedded as a quoted literal, so for 12345 the statement ends with
		// "datetimeUTC <= '12345'" and compares against the stored text.
		String strSQL = "DELETE FROM " + TABLENAME + " WHERE " + COLUMN6 + " <= '" + lngDate + "'";
		db.execSQL(strSQL);
	}
	
	public String GetLatestID(){
		String strDBID;
		// Returns one row with one column holding the largest id.
		String strSQL = "Select max(" + COLUMN1 + ") from " + TABLENAME;
		Cursor cur = null;		
		cur = db.rawQuery(strSQL, null);
		if ( cur != null ) {
			cur.moveToFirst();
			strDBID = cur.getString(0);
			cur.close();
		}else{
			strDBID = "0";
		}
		return strDBID;
	}

	public int del() {
		// A null where clause deletes every row, and the returned count is how many were removed.
		int cnt = db.delete(TABLENAME, null, null);
		return cnt;
	}	
	
	public void open() throws SQLException {
		// Creates the database file on first use, which runs onCreate and builds the table.
		db = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		// Closes the database the helper opened; db must not be used afterwards until open() is
		// called again.
		dbHelper.close();
	}
	
	

}
