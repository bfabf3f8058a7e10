/*
 * Hands every broadcast it receives, with its intent, straight to
 * LocationPollerService.requestLocation. The constants are public extra keys, so senders and
 * readers of these intents share the same names; each is prefixed with the package name.
 */
package com.selrania.gpstrackerlite.locpoll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationPoller extends BroadcastReceiver {
    public static final String EXTRA_INTENT="com.selrania.gpstrackerlite.locpoll.EXTRA_INTENT";
    public static final String EXTRA_TIMEOUT="com.selrania.gpstrackerlite.locpoll.EXTRA_TIMEOUT";
    public static final String EXTRA_LASTKNOWN="com.selrania.gpstrackerlite.locpoll.EXTRA_LASTKNOWN";
    public static final String EXTRA_LOCATION="com.selrania.gpstrackerlite.locpoll.EXTRA_LOCATION";
    public static final String EXTRA_ERROR="com.selrania.gpstrackerlite.locpoll.EXTRA_ERROR";
    public static final String EXTRA_ERROR_PROVIDER_DISABLED ="com.selrania.gpstrackerlite.locpoll.EXTRA_ERROR_PROV_DISABLED";
    public static final String EXTRA_PROVIDER="com.selrania.gpstrackerlite.locpoll.EXTRA_PROVIDER";
    @Override
    public void onReceive(final Context context, Intent intent) {
        // No work happens in the receiver itself; the intent is passed on unchanged.
        LocationPollerService.requestLocation(context, intent);
    }
}
