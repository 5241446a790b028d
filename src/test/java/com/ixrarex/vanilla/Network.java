/*
 * Sets what Robolectric's ConnectivityManager reports to the screens. offline reports no active
 * network at all, and online reports a connected Wi-Fi network.
 */
package com.ixrarex.vanilla;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Switches what ConnectivityManager.getActiveNetworkInfo() reports, as the screens read it. */
public final class Network {

    private Network() {
    }

    public static void offline() {
        shadowOf(manager()).setActiveNetworkInfo(null);
    }

    public static void online() {
        // Both the detailed and the plain state are CONNECTED, so isConnected() returns true.
        shadowOf(manager()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ConnectivityManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }
}
