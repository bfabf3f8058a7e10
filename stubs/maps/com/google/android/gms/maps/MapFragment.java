// Stand-in for the Google Maps Android API's MapFragment, which no reachable registry serves.
// It draws no map: it shows a plain panel and gives a GoogleMap that keeps the markers added.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public GoogleMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView panel = new TextView(getActivity());
        panel.setBackgroundColor(Color.rgb(170, 210, 170));
        panel.setText("Map");
        return panel;
    }
}
