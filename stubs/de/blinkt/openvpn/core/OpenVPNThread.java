// Stand-in for the OpenVPN engine's tunnel (not served by any registry, not rebuilt; no packets flow):
// start() reports the connecting states, then CONNECTED, 100 ms apart on the main looper.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OpenVPNThread {
    private static final String[] STATES = {"WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "CONNECTED"};
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // Kept from start() for the broadcast of stop().
    private static Context context;

    // Called by OpenVpnApi.startVpn, from another package.
    public static void start(Context c) {
        context = c.getApplicationContext();
        handler.removeCallbacksAndMessages(null);
        VpnStatus.active = true;
        for (int i = 0; i < STATES.length; i++) {
            String state = STATES[i];
            ConnectionStatus level = i == 0 ? ConnectionStatus.LEVEL_START
                    : i < STATES.length - 1 ? ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED
                    : ConnectionStatus.LEVEL_CONNECTED;
            // The states come from timers, 0 to 400 ms after start, not from a running OpenVPN
            // process as in the engine.
            handler.postDelayed(() -> VpnStatus.updateState(context, state, level), 100L * i);
        }
    }

    // Pending states are dropped, so none comes after DISCONNECTED.
    public static void stop() {
        handler.removeCallbacksAndMessages(null);
        VpnStatus.active = false;
        handler.post(() -> VpnStatus.updateState(context, "DISCONNECTED", ConnectionStatus.LEVEL_NOTCONNECTED));
    }
}
