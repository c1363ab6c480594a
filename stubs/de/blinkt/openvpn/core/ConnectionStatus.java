// Stand-in for the OpenVPN engine (not served by any registry): the levels the tunnel stand-in reports.
package de.blinkt.openvpn.core;

/**
 * The engine's enum has more levels than these four, such as LEVEL_AUTH_FAILED.
 */
public enum ConnectionStatus {
    LEVEL_START, LEVEL_CONNECTING_SERVER_REPLIED, LEVEL_CONNECTED, LEVEL_NOTCONNECTED
}
