// Stand-in for the OpenVPN engine (not served by any registry): whether a tunnel is up; each state goes
// to the listeners and to the local broadcast "connectionState" (String extra "state").
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    // Copy-on-write: a listener may remove itself while a state is handed out.
    private static final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    static boolean active;

    public static boolean isVPNActive() {
        return active;
    }

    public static void addStateListener(StateListener listener) {
        // Unlike the engine, adding does not replay the last state and does not skip a duplicate.
        listeners.add(listener);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    static void updateState(Context context, String state, ConnectionStatus level) {
        for (StateListener listener : listeners) {
            // The log message repeats the state, and the resource id and intent are left empty.
            listener.updateState(state, state, 0, level, null);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }
}
