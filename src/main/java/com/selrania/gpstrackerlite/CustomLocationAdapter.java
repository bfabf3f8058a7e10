/*
 * Adapts a list of LocationItem records for a ListView. Each row is inflated from locationdataitem
 * only when no recycled view is offered, then its four text fields get the item's date and its
 * total, sent and not-sent values. The adapter holds the caller's list by reference rather than
 * copying it.
 */
package com.selrania.gpstrackerlite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each day of stored positions as a row of layout locationdataitem.
 */
public class CustomLocationAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private ArrayList<LocationItem> listData;

	public CustomLocationAdapter(Context aContext, ArrayList<LocationItem> listData) {
		this.listData = listData;
		layoutInflater = LayoutInflater.from(aContext);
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
		// The row id is just the position, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the layout, so only a null convertView is inflated. Every
		// row's four texts are then overwritten, so no value from its previous item is left
		// showing.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.locationdataitem, null);
		}
		LocationItem item = listData.get(position);
		((TextView) convertView.findViewById(R.id.Date)).setText(item.getDate());
		((TextView) convertView.findViewById(R.id.Total)).setText(item.getTotal());
		((TextView) convertView.findViewById(R.id.Sent)).setText(item.getSent());
		((TextView) convertView.findViewById(R.id.Notsent)).setText(item.getNotsent());
		return convertView;
	}
}
