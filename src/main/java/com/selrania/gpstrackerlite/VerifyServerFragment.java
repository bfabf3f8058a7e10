/*
 * Lets the user test an upload by hand. onCreateView loads the server settings from the default
 * shared preferences and wires three buttons. Get Data reads one location from GPSTracker, encodes
 * it as an NMEA GPRMC sentence and builds a GET url from it. That url is shown in the command box
 * and kept in the url field. Verify sends the stored url on an AsyncTask, moves the progress bar
 * and writes the server reply or a failure message into the response box, so Get Data must succeed
 * before Verify sends anything.
 */
package com.selrania.gpstrackerlite;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.selrania.gpstrackerlite.utilities.Applogger;
import com.selrania.gpstrackerlite.utilities.DateUnitConvert;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressLint("SimpleDateFormat")
public class VerifyServerFragment extends Fragment {

	String tag = "VerifyServerFragment";
	Location loc;
	String strCommand = "";
	DateUnitConvert duc = new DateUnitConvert();
	/**
	 * Set only when GetCommand completes without an exception; SendCommand checks it for null to
	 * decide whether there is anything to send.
	 */
	Uri.Builder url;
	String strUser,deviceId,path,server;
	Boolean bolSendToGTS,bolUseSSL, bolSSLTrustAll;
	Integer port;
	ProgressBar pb;
	EditText etCommand, etResponse;
	AsyncHttpClient httpClient;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.activity_main_verifyserver, null);
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
		bolSendToGTS = sharedPrefs.getBoolean("UploadDataToGTS",false);
		server = sharedPrefs.getString("OpenGTSServer","");
		strUser = sharedPrefs.getString("OpenGTSServerUsername", "");
		bolUseSSL = sharedPrefs.getBoolean("UseSSL", false);
		bolSSLTrustAll = sharedPrefs.getBoolean("UseSSLAllCert", false);
		// The port is stored as a string preference and parsed here, with 8080 used when the key
		// is absent.
		port=Integer.parseInt(sharedPrefs.getString("OpenGTSServerPort","8080"));
		path = sharedPrefs.getString("OpenGTSServerPath", "");
		deviceId = sharedPrefs.getString("OpenGTSServerdeviceId","");
		
		etCommand = (EditText) v.findViewById(R.id.etCommand);
		etResponse = (EditText) v.findViewById(R.id.etResponse);
		pb = (ProgressBar) v.findViewById(R.id.PB);
		

		Button but_Back = (Button) v.findViewById(R.id.btn_Back);
		but_Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		     
		        FragmentManager fragmentManager =getFragmentManager();
		        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		        HelpFragment helpFragment = new HelpFragment ();
		        // Swaps this fragment out of the Home container for the help screen; adding the
		        // transaction to the back stack lets the system Back key return here.
		        fragmentTransaction.replace(R.id.Home, helpFragment,"helpFragment");
		        fragmentTransaction.addToBackStack(null);
		        fragmentTransaction.commit();  
		        
		    }
		});
		
		Button but_GetData = (Button) v.findViewById(R.id.btn_GetData);
		but_GetData.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Getting a location and building the url both happen here on the UI thread; the
				// text shown is whatever GetCommand returns, including a previous command if this
				// attempt failed.
				etCommand.setText(GetCommand());
		    }
		});
		
		Button but_Verify = (Button) v.findViewById(R.id.btn_Verify);
		but_Verify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendCommand();
		    }
		});
		
		return v;
	}
	
	private String GetCommand(){
        GPSTracker gps;
		gps = new GPSTracker(getActivity());
		try{
			// A null location is only logged; the later loc calls then throw, and the catch below
			// abandons the build.
			loc=gps.getLocation();
			if (loc == null){
				Applogger.Write(tag, "Location null", getActivity(), false);
			}
			gps.stopUsingGPS();
			
			// Built aside, so a failure leaves the url of the command shown
			Uri.Builder url = new Uri.Builder();
			if (bolUseSSL){
				url.scheme("https");
			}else{
				url.scheme("http");
			}
			if (port != null){
				// The host and port are joined as already-encoded text, for example server "host"
				// and port 8080 give the authority "host:8080".
				url.encodedAuthority(server + ":" + port);
			}else{
				url.authority(server);
			}
			if (path != null){
				url.path(path);
			}
			url.appendQueryParameter("id", deviceId);
			if (!strUser.equals("")){
				url.appendQueryParameter("acct",strUser);
			}
			url.appendQueryParameter("code", "0xF020");
			// The whole GPRMC sentence, commas and checksum included, becomes one query value that
			// Uri.Builder encodes.
			url.appendQueryParameter("gprmc",GPRMCEncode(loc));
			url.appendQueryParameter("alt", String.valueOf(loc.getAltitude()));

			url.build();
			strCommand = url.toString();
			this.url = url;
		}
		catch(Exception e){Applogger.Write(tag,"Exeption " + e.getMessage(), getActivity(), false);}
		// Returns the last successfully built command, or the initial empty text if none has
		// succeeded yet.
		return strCommand;
	}

	  /*
	   * Encode gps coordinate using NMEA GPRMC format
	  	   *
	  	   * When sending to an OpenGTS Server this information is sent over http. 
	  	   *
	  	   * IN:  Valid Location
	  	   * OUT: NMEA GPRMC formatted String
	  */
	  public static String GPRMCEncode(Location loc) {
	  	  DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
	  	  // Locale.US symbols force a '.' decimal separator, so the comma-separated sentence is
	  	  // not broken on devices whose locale uses commas.
	  	  DecimalFormat f = new DecimalFormat("0.000000",dfs);
	  	  // Ten fields are filled, and the two trailing empty fields leave magnetic variation
	  	  // blank.
	  	  String gprmc = String.format(
	  		          "%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,,",
	  		          "$GPRMC", //Recomended Minimum Sentence 
	  		          NMEAGPRMCTime(new Date(loc.getTime())), //UTC Fix Time 
	  		          "A", //Status (Active) 
	  		          NMEAGPRMCCoord(Math.abs(loc.getLatitude())), //Location
	  		          (loc.getLatitude() >= 0) ? "N" : "S",
	  		          NMEAGPRMCCoord(Math.abs(loc.getLongitude())),//Location
	  		          (loc.getLongitude() >= 0) ? "E" : "W",
	  		          f.format(MetersPerSecondToKnots(loc.getSpeed())), //Speed over Ground (Knots)
	  		          f.format(loc.getBearing()), //Course over Ground (degrees)
	  		          NMEAGPRMCDate(new Date(loc.getTime())) //UTC Fix Date (dmy)
	  		          );  
	  		
	  		//Append the checksum to the gprmc
	  		   gprmc += "*" + NMEACheckSum(gprmc); 
	  		   return gprmc;
	  	}

  	//Accuracy to thousandths of a second
	  private static String NMEAGPRMCTime(Date dateToFormat){
	  	SimpleDateFormat sdf = new SimpleDateFormat("HHmmss.SSS");
	  	// Both time and date are formatted in UTC regardless of the device time zone, as GPRMC
	  	// requires.
	  	sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	  	return sdf.format(dateToFormat);
	  }

	  /*
	   * Degrees, minutes and decimal minutes. ddmm.mmmmm
	   */
	  private static String NMEAGPRMCCoord(double coord){
	  	// For example 48.1173 gives deg 48 and min 7.038, producing "4807.03800"; degrees are not
	  	// zero-padded, so 5.5 gives "530.00000".
	  	int deg = (int)coord;
	  	double min = (coord - deg) * 60;
	  	DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US); 
	  	DecimalFormat f = new DecimalFormat("00.00000",dfs);
	  	return deg+f.format(min);
	  }

	  /*
	   * Calculated by XOR'ing the characters between the $ and * NOT including $ and *	  
	   */
	  private static String NMEACheckSum(String msg){
	  	int chk = 0; //Starting value
	  	// Starting at index 1 skips the leading '$'; the checksum is computed before '*' is
	  	// appended, so the loop never sees it.
	  	for(int i=1; i<msg.length(); i++){
	  		chk ^= msg.charAt(i); //XOR  
	  	}
	  	String chk_s = Integer.toHexString(chk).toUpperCase(Locale.US); //Hex without X
	  	// Pads to two hex digits, e.g. a checksum of 10 becomes "A" and then "0A".
	  	while(chk_s.length()<2){
	  		chk_s="0"+chk_s;
	  	}
	  	return chk_s; //Return hex checksum
	  }

	  private static double MetersPerSecondToKnots(double mps){
	  	// One metre per second is 1.94384449 knots, so 10 m/s becomes 19.4384449 and is printed as
	  	// "19.438445".
	  	return mps*1.94384449;
	  }

	  private static String NMEAGPRMCDate(Date dateToFormat){
	  	SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
	  	sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	  	return sdf.format(dateToFormat);
	  }
	  
	  private void SendCommand(){
		  if(url != null){
		  	// A new task is created per click because an AsyncTask instance can only be executed
		  	// once.
		  	VerifyServerCommunication task = new VerifyServerCommunication();
		  	task.execute();
		  }else{
			Toast.makeText(getActivity(), R.string.no_data_to_send_to_server, Toast.LENGTH_SHORT).show();
		  }
	  }
	  
	  //Build Httpclient
	  private class VerifyServerCommunication extends AsyncTask<String, Integer, String> {
		    /**
		     * Runs off the UI thread and reads the url field built earlier; progress values 40, 80
		     * and 100 are handed to onProgressUpdate on the UI thread.
		     */
		    protected String doInBackground(String... params) {
		    	
		    	HttpResponse response = null;
		    	StatusLine statusLine = null;
		    	String strResponse = "";
		    	
				// Create request
				HttpGet httpGet = new HttpGet(url.toString());
				
				// Set timeouts
				HttpParams httpParameters = new BasicHttpParams();
				// Connection setup may take up to 3000 ms and each socket read up to 5000 ms
				// before an IOException ends the attempt.
				int timeoutConnection = 3000;
				HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
				int timeoutSocket = 5000;
				HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	        	HttpClient httpclient = new DefaultHttpClient(httpParameters);
	        	
				try {
			        publishProgress(40);
		            response = httpclient.execute(httpGet);
					statusLine = response.getStatusLine();
					publishProgress(80);
		        	
				} catch (ClientProtocolException e) {
					strResponse = getString(R.string.failed_to_send_to_server);
					e.printStackTrace();
				} catch (IOException e) {
					strResponse = getString(R.string.failed_to_send_to_server);
					e.printStackTrace();
				}
				
		        // A null status line means execute threw, so no response exists to read.
		        if(statusLine != null){
		            if(statusLine.getStatusCode() == HttpStatus.SC_OK){ 
		               	ByteArrayOutputStream out = new ByteArrayOutputStream();
		               	try {
							response.getEntity().writeTo(out);
						} catch (IOException e) {
							strResponse = getString(R.string.failed_to_send_to_server);
							e.printStackTrace();
						}
		               	try {
							out.close();
						} catch (IOException e) {
							strResponse = getString(R.string.failed_to_send_to_server);
							e.printStackTrace();
						}
		               	String responseString = out.toString();
		               	// A failed read keeps its failure text
		               	if (strResponse.equals("")) {
		               		strResponse = getString(R.string.response_) + responseString;
		               	}
		                
		            } else { 
		               	try {
							// The body of a non-200 response is closed unread to release the
							// connection.
							response.getEntity().getContent().close();
						} catch (IllegalStateException e) {
							strResponse = getString(R.string.failed_to_send_to_server);
							e.printStackTrace();
						} catch (IOException e) {
							strResponse = getString(R.string.failed_to_send_to_server);
							e.printStackTrace();
						}
		               	try {
		               		// Throwing and catching here only records the server's reason phrase
		               		// in the stack trace log; the shown result is the generic failure
		               		// text.
		               		throw new IOException(statusLine.getReasonPhrase());
						} catch (IOException e) {
							strResponse = getString(R.string.failed_to_send_to_server);
							e.printStackTrace();
						}
		            }
		        } else {
		        	strResponse = getString(R.string.failed_to_send_to_server);
		        }
		        publishProgress(100);
				return strResponse;
		    }
		    
		    protected void onProgressUpdate(Integer... progress) {
		        pb.setProgress(progress[0]);
		    }

		    protected void onPostExecute(String result) {
		    	etResponse.setText(result);
		        // Resets the bar to empty once the result is displayed, ready for the next send.
		        pb.setProgress(0);
		    }
		} 
}
