/*
 * Inflates the help layout and wires its one button to swap VerifyServerFragment into the
 * R.id.Home container. The transaction goes on the back stack, so Back returns to this help
 * screen.
 */
package com.selrania.gpstrackerlite;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Help screen: opens the verify server screen.
 */
public class HelpFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_main_help, null);

		Button but_Verify = (Button) v.findViewById(R.id.btn_VeriftServer);
		but_Verify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				// The tag lets the shown fragment be found again with findFragmentByTag.
				fragmentTransaction.replace(R.id.Home, new VerifyServerFragment(), "verifyServerFragment");
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		});
		return v;
	}
}
