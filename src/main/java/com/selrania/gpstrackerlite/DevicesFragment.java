/*
 * Shows the devices named in the "SubscriptedDevices" preference of the "Devices" store as a list,
 * and opens GetDevicesFragment from its button. getListData splits the stored semicolon-separated
 * names into one DeviceItem each, and the list adapter is built on that list. CustomDeviceAdapter
 * edits the same preference when a row is removed. RefreshData repeats the read, so a caller can
 * bring the list back in line with the preference after it changes.
 */
package com.selrania.gpstrackerlite;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DevicesFragment extends Fragment {
    ListView lvDevices;
	ArrayList<DeviceItem> listData;


	 @Override
	 public View onCreateView(LayoutInflater inflater,
	   ViewGroup container, Bundle savedInstanceState) {
	    View v = inflater.inflate(R.layout.activity_main_devices, null);

	    Button btn_GetDevices = (Button) v.findViewById(R.id.btn_GetDevices);
	    
	    
	    lvDevices = (ListView) v.findViewById(R.id.lvDevices);
	    
		//Get data to fill in into the listview 
		  listData = getListData();
		  lvDevices.setAdapter(new CustomDeviceAdapter(getActivity(),listData));
	    
	    //Listener for the get devices button
		btn_GetDevices.setOnClickListener( new View.OnClickListener() 
	    {
	    	public void onClick(View v) 
	    	{
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
                GetDevicesFragment getdevicesFragment = new GetDevicesFragment();
                // Swaps whatever is in the R.id.Home container for the device search screen; the
                // back-stack entry lets Back return to this list.
                fragmentTransaction.replace(R.id.Home, getdevicesFragment, "getdevicesFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

	    	}
	    });
		
	    return v;
	 }

    public void RefreshData()
    {
        //Get data to fill in into the listview
        listData = getListData();
        lvDevices.setAdapter(new CustomDeviceAdapter(getActivity(),listData));
    }

	/**
	 * Builds one item per stored name, in stored order; for example "a;b" gives items a and b.
	 */
	private ArrayList<DeviceItem> getListData() 
	{
		//Get subscripted devies
		SharedPreferences prefs = getActivity().getSharedPreferences("Devices", Context.MODE_PRIVATE);
    	String strDevices = prefs.getString("SubscriptedDevices","");
		String[] items = strDevices.split(";");
		List<String> aDevices = new ArrayList<String>(Arrays.asList(items));
		int intStrLen = aDevices.size();
				
		
		ArrayList<DeviceItem> results = new ArrayList<DeviceItem>();
		DeviceItem DeviceData;
		//Process list if items
		if (!strDevices.isEmpty())
		{
			//Build subscripted devices
			for (int x=0;x<intStrLen;x++)
			{
				DeviceData = new DeviceItem();
				DeviceData.setDeviceName(aDevices.get(x));
				//Placeholder values
				DeviceData.setLatestCollectionDate("2013-08-06 13:12:01");
				DeviceData.setLatestLocationDate("2013-08-14 13:45:01");
				DeviceData.setNumberOfLocations("72");
				results.add(DeviceData);
			}
			return results;
		} else {
				//Return empty
				return results;
			}
	}




}
