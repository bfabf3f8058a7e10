package com.selrania.gpstrackerlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each subscribed device as a row. Its button removes that subscription from the
 * "SubscriptedDevices" preference and from the list shown.
 */
public class CustomDeviceAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private ArrayList<DeviceItem> listData;

	public CustomDeviceAdapter(Context aContext, ArrayList<DeviceItem> listData) {
		this.listData = listData;
		layoutInflater = LayoutInflater.from(aContext);
	}
	
	/**
	 * Swaps in a new backing list and redraws. The context argument is not used.
	 */
	public void updateResults(Context aContext, ArrayList<DeviceItem> listData) 
	{
		//Update our data structure
		this.listData = listData;
		//Triggers the list update
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids shift after a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        //This is for access to sharedPrefs
        final Context context = parent.getContext();
		
		// A new row is inflated only when no recycled view is offered. The holder kept in the tag
		// saves the findViewById lookups on reuse.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.devicesitem, null);
			
			holder = new ViewHolder();
			holder.DeviceName = (TextView) convertView.findViewById(R.id.tv_DeviceName);
			holder.NumberOfLocations = (TextView) convertView.findViewById(R.id.tv_NumberOfLocations);
			holder.LatestPositionDate = (TextView) convertView.findViewById(R.id.tv_LatestPositionDate);
			holder.LatestGet = (TextView) convertView.findViewById(R.id.tv_LatestGet);
			holder.btnRemove = (Button) convertView.findViewById(R.id.btn_DelSubscription);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.DeviceName.setText(listData.get(position).getDeviceName());
		holder.NumberOfLocations.setText(listData.get(position).getNumberOfLocations());
		holder.LatestPositionDate.setText(listData.get(position).getLatestLocationDate());
		holder.LatestGet.setText(listData.get(position).getLatestCollectionDate());
		// A new listener is set on every bind because a recycled row may now show a different
		// position.
		holder.btnRemove.setOnClickListener(new View.OnClickListener()
		{

		    public void onClick(View v)
		    {
		    	//Remove subscription - update sharedprefs and the items in the list
		    	SharedPreferences prefs = context.getSharedPreferences("Devices", Context.MODE_PRIVATE);
		    	// The preference holds device names separated by ";", e.g. "a;b;c". Framed as
		    	// ";a;b;c;", removing ";b;" matches only the whole name and gives ";a;c;".
		    	String strDevices = prefs.getString("SubscriptedDevices","");
		    	//Remove selected device
				strDevices = (";" + strDevices + ";").replace(";" + listData.get(position).getDeviceName() + ";", ";");
				//Remove unnessesary ";"
				strDevices = strDevices.replace(";;", ";");
				// The framing ";" at each edge is dropped. For example, "a;b" minus "a" gives ";b;",
				// which becomes "b".
				if (strDevices.startsWith(";")) { strDevices = strDevices.substring(1); }
				if (strDevices.endsWith(";")) { strDevices = strDevices.substring(0,strDevices.length()-1); }
				//Update sharedPrefs
				SharedPreferences.Editor editor = prefs.edit();
	    		editor.putString("SubscriptedDevices", strDevices);
	    		// commit writes synchronously, so the preference is saved before the list row goes
	    		// away.
	    		editor.commit();
	    		//Remove iem from list
	    		listData.remove(position);
	    		//Trigger refresh
	        	notifyDataSetChanged();
		    }
		});
		
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView DeviceName;
		TextView NumberOfLocations;
		TextView LatestPositionDate;
		TextView LatestGet;
        Button btnRemove;
    }

}
