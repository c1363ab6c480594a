// Stand-in for the OpenVPN engine (de.blinkt.openvpn), not served by any registry and not rebuilt: a
// profile without config fails as the engine's would; any other starts the tunnel stand-in.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNThread;

public class OpenVpnApi {
    public static void startVpn(Context context, String config, String name, String user, String pass)
            throws RemoteException {
        if (config.trim().isEmpty()) {
            throw new RemoteException("No OpenVPN config for " + name);
        }
        // The user and pass arguments are ignored, and no real tunnel is configured.
        OpenVPNThread.start(context);
    }
}
