/*
 * Runs the app to its main screen against the local ApiServer and checks that the banner,
 * interstitial and app-open ad code each reach their expected end.
 */
package com.branenor.secureshieldvpn

import android.os.Looper
import android.widget.LinearLayout
import com.branenor.secureshieldvpn.utils.AdsUtils
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @Test
    fun bannerGoesIntoAdsViewAfterAppLovinInit() {
        // The banner may be added some time after the screen opens, so the test polls.
        val main = AppDriver.launchToMain().get()
        AppDriver.idleUntil("a banner in the main screen's adsView") {
            main.findViewById<LinearLayout>(R.id.adsView).getChildAt(0) is AdView
        }
    }

    @Test
    fun interstitialStepEndsInItsCallbackOnceWhenNoAdLoads() {
        val main = AppDriver.launchToMain().get()
        var runs = 0
        // No interstitial has loaded under the test runner, so the callback runs before
        // showInterstitial() returns.
        AdsUtils.showInterstitial(main) { runs++ }
        assertEquals(1, runs)
        // The interstitial asked for meanwhile fails without fill and calls nothing more.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
    }

    @Test
    fun appOpenManagerAsksForAnAdWhenAnActivityResumes() {
        val controller = AppDriver.launchToMain()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowLog.clear()
        // Pausing and resuming reaches AppOpenManager.onActivityResumed, which finds no ad and
        // starts a load.
        controller.pause().resume()
        AppDriver.idleUntil("the app-open request to end without fill") {
            ShadowLog.getLogs().any { "No fill." in it.msg }
        }
    }
}
