// Stand-in for the Tovuti library, which is not served: reports connectivity broadcasts to a listener.
package com.androidstudy.networkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class Tovuti {

    public interface Listener {
        void onConnectivityChanged(int type, boolean isConnected, boolean isFast);
    }

    private static final Map<Context, Tovuti> instances = new HashMap<>();
    private final Context context;
    private BroadcastReceiver receiver;

    private Tovuti(Context context) {
        this.context = context;
    }

    public static Tovuti from(Context context) {
        Tovuti tovuti = instances.get(context);
        if (tovuti == null) {
            tovuti = new Tovuti(context);
            instances.put(context, tovuti);
        }
        return tovuti;
    }

    public Tovuti monitor(final Listener listener) {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                int type = info == null ? -1 : info.getType();
                // Only Wi-Fi and Ethernet count as fast in this stub, whereas Tovuti also rates
                // faster mobile network types, such as LTE, as fast.
                boolean fast = connected && (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET);
                listener.onConnectivityChanged(type, connected, fast);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return this;
    }

    // Unregisters the receiver and forgets this context.
    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        instances.remove(context);
    }
}
