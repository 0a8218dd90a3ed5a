/*
 * Stand-in for the TinyBus library, which can't be had here: it is not served by any
 * registry this project reaches. Written from the app's calls; only what they use.
 */
package de.halfbit.tinybus.wires;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import de.halfbit.tinybus.TinyBus;

/**
 * Posts a new event of the given {@link ConnectionStateEvent} class each time the device goes on
 * or off line, compared with the state when the wire started.
 */
public class ConnectivityWire extends TinyBus.Wire {

    /** The connection state; a subclass with a public no-argument constructor may be posted instead. */
    public static class ConnectionStateEvent {
        private boolean connected;

        public boolean isConnected() {
            return connected;
        }
    }

    private final Class<? extends ConnectionStateEvent> eventClass;
    private boolean lastConnected;

    public ConnectivityWire(Class<? extends ConnectionStateEvent> eventClass) {
        this.eventClass = eventClass;
    }

    @Override
    protected void onStart() {
        lastConnected = isConnected(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changed(isConnected(context));
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    private void changed(boolean connected) {
        if (lastConnected == connected) return;
        lastConnected = connected;
        ConnectionStateEvent event;
        try {
            event = eventClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(eventClass + " needs a public no-argument constructor", e);
        }
        event.connected = connected;
        bus.post(event);
    }
}
