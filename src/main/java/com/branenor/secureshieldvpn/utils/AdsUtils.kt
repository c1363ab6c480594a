/*
 * Places banners in a given layout and keeps at most one interstitial ready between uses. init()
 * starts the first load. showInterstitial() takes the ready ad and starts the next load once the
 * caller's step may go on, and each load's callback stores its ad for the next show.
 */
package com.branenor.secureshieldvpn.utils

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.branenor.secureshieldvpn.App
import com.branenor.secureshieldvpn.Config
import com.branenor.secureshieldvpn.enum_.AdsProvider
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Banner and interstitial ads; unit ids from the saved ad settings, else Config's. */
object AdsUtils {
    /**
     * Set by a load's callback and cleared when taken, so each ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null

    /** Called once the ad settings are saved: loads the first interstitial. */
    fun init(activity: Activity) {
        loadInterstitial(activity.applicationContext)
    }

    fun loadBannerAds(activity: Activity, adsView: LinearLayout) {
        // A null settings object, a null id and an empty id all end in Config.ADMOB_BANNER. For
        // example, a bannerId of "" gives Config's id.
        val unitId = PrefsUtils.ads?.bannerId.orEmpty().ifEmpty { Config.ADMOB_BANNER }
        // If Config's id is empty too, no AdView is added.
        if (unitId.isEmpty()) return
        when (Config.ADS_PROVIDER) {
            AdsProvider.ADMOB -> {
                val adView = AdView(activity)
                adView.setAdUnitId(unitId)
                adView.setAdSize(AdSize.BANNER)
                adsView.addView(adView)
                adView.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * The callback runs once: after the shown ad is dismissed, or at once when none is loaded or
     * showing fails. Then the next interstitial is asked for.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        val ad = interstitialAd
        // Cleared before showing, so a second call while this ad is up finds none and calls back
        // at once.
        interstitialAd = null
        val done = {
            loadInterstitial(activity.applicationContext)
            callback()
        }
        // return done() returns Unit, so the caller's step goes on straight away without an ad.
        if (ad == null) return done()
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = done()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = done()
        })
        ad.show(activity)
    }

    private fun loadInterstitial(context: Context) {
        val unitId = PrefsUtils.ads?.interId.orEmpty().ifEmpty { Config.ADMOB_INTER }
        when (Config.ADS_PROVIDER) {
            AdsProvider.ADMOB -> InterstitialAd.load(context, unitId, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // On failure interstitialAd stays null, and the next showInterstitial()
                        // calls back at once.
                        App.log(error.message)
                    }
                })
        }
    }
}
