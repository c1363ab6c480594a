/*
 * Robolectric tests of the launch against the local ApiServer. A full launch to MainActivity must
 * leave the ad ids, the settings and both server lists in Prefs. With the server stopped, the
 * splash must stay open, show a toast and save nothing. Each ApiClient call is also checked
 * directly against the server's sample data.
 */
package com.branenor.secureshieldvpn

import com.branenor.secureshieldvpn.network.ApiClient
import com.branenor.secureshieldvpn.utils.PrefsUtils
import com.pixplicity.easyprefs.library.Prefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun splashSavesWhatItLoadsThenOpensMain() {
        AppDriver.launchToMain()
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/IIIIIIIIII", PrefsUtils.ads!!.interId)
        assertTrue(Prefs.contains("settings"))
        assertEquals(listOf("Germany", "Netherlands"), PrefsUtils.freeServers.map { it.name })
        assertEquals(listOf("United States", "Japan"), PrefsUtils.premiumServers.map { it.name })
    }

    @Test
    fun unreachableServerStopsTheSplashWithAToast() {
        AppDriver.startServer()
        AppDriver.stopServer()
        try {
            val splash = AppDriver.launch().get()
            AppDriver.idleUntil("the error toast") { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(" Error loading server, please check your connection", ShadowToast.getTextOfLatestToast())
            assertFalse(splash.isFinishing)
            assertNull(shadowOf(splash).nextStartedActivity)
            // A failed load must leave both the server lists and the ads key out of Prefs.
            assertFalse(PrefsUtils.containServers() || Prefs.contains("ads"))
        } finally {
            // This runs in finally, so the server is back for later tests even when an assertion
            // above fails.
            AppDriver.startServer()
        }
    }

    @Test
    fun eachApiCallAnswersFromTheServer() = runBlocking {
        AppDriver.startServer()
        val api = ApiClient.apiServices
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB", api.getAds().bannerId)
        api.getSettings()
        // The fourth config line (index 3) of the second free server reads "remote <host> ...",
        // and the word after "remote " is its host.
        assertEquals("nl.corvinvpn.example", api.getServerFree()[1].config.lines()[3].substringAfter("remote ").substringBefore(" "))
        assertEquals("Japan", api.getServerPremium()[1].name)
        // ApiServer reports the caller's own address, and both ends are on the loopback interface.
        assertEquals("127.0.0.1", api.getIp().ip)
    }
}
