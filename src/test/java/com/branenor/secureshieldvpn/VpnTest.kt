/*
 * Robolectric tests of connecting from MainActivity. connect launches to main, saves the first
 * free server and clicks the server button. It then answers the started activities in turn, the
 * list with OK and then the consent with the given result, idling the main looper after each. The
 * tests check the connected screen, the ripple and disconnecting, that failing IP look-ups don't
 * crash, the toast on refused consent, and that OpenVpnApi rejects a blank config.
 */
package com.branenor.secureshieldvpn

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.RemoteException
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.branenor.secureshieldvpn.activity.MainActivity
import com.branenor.secureshieldvpn.utils.PrefsUtils
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.VpnStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VpnTest {
    // Saves a server, returns OK from the server list as a tap there would, then answers the VPN
    // consent: under Robolectric VpnService.prepare returns an intent, so consent is always asked.
    private fun connect(consent: Int): MainActivity {
        val main = AppDriver.launchToMain().get()
        PrefsUtils.servers = PrefsUtils.freeServers.first()
        main.binding.buttonServer.performClick()
        // Order matters: the consent request starts only once the list's OK is handled, so each
        // round answers the activity started last.
        for (result in listOf(Activity.RESULT_OK, consent)) {
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, result, null)
            shadowOf(getMainLooper()).idle()
        }
        return main
    }

    @Test
    fun connectsThenTapDisconnects() {
        val main = connect(Activity.RESULT_OK)
        val b = main.binding
        assertTrue(VpnStatus.isVPNActive())
        // This is waited for rather than asserted: the VPN status is active at once, but the label
        // changes later on the main looper.
        AppDriver.idleUntil("CONNECTED") { b.textStatusTop.text.toString() == main.getString(R.string.you_are_connected) }
        assertEquals(View.VISIBLE, b.circleBlur.visibility)
        assertFalse(b.buttonConnect.isRippleAnimationRunning)
        // any state but CONNECTED and DISCONNECTED starts the ripple
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("connectionState").putExtra("state", "RECONNECTING"))
        // LocalBroadcastManager delivers on the main looper, so the receiver runs only when the
        // looper is idled.
        shadowOf(getMainLooper()).idle()
        assertTrue(b.buttonConnect.isRippleAnimationRunning)

        b.buttonConnect.performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(VpnStatus.isVPNActive())
        assertEquals(main.getString(R.string.you_are_disconnected), b.textStatusTop.text.toString())
        assertEquals(View.GONE, b.circleBlur.visibility)
    }

    @Test
    fun checkIpErrorStatusDoesNotCrash() {
        AppDriver.startServer()
        // Kept so finally can restore it, since AndroidNetworking reads this property on every
        // get.
        val redirect = System.getProperty("androidnetworking.redirect")
        // the stand-in answers 404 off its paths: both IP look-ups get an error with no message
        System.setProperty("androidnetworking.redirect", "$redirect/none")
        try {
            val main = connect(Activity.RESULT_OK)
            AppDriver.idleUntil("CONNECTED") { main.binding.textStatusTop.text.toString() == main.getString(R.string.you_are_connected) }
            // A further second lets both failed look-ups call back; the test passes if nothing
            // throws.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            System.setProperty("androidnetworking.redirect", redirect)
        }
    }

    @Test
    fun refusedConsentToasts() {
        connect(Activity.RESULT_CANCELED)
        assertEquals(" Permission Deny !! ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyConfigFails() {
        assertThrows(RemoteException::class.java) {
            OpenVpnApi.startVpn(RuntimeEnvironment.getApplication(), " ", "x", "u", "p")
        }
    }
}
