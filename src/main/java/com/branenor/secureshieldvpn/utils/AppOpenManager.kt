/*
 * Each activity resume either shows the one ready app-open ad or, if none is ready, starts a load,
 * so a loaded ad waits for the next resume. Three fields keep this in step: appOpenAd holds the
 * ready ad, isLoading allows one request at a time, and isShowing makes resumes do nothing while
 * an ad is up.
 */
package com.branenor.secureshieldvpn.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.branenor.secureshieldvpn.App
import com.branenor.secureshieldvpn.Config
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Shows a loaded app-open ad when an activity comes to the front, or else asks for one. */
class AppOpenManager(private val app: App) : Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false
    private var isShowing = false

    /**
     * Registering in init means that constructing the manager is all it takes to receive every
     * activity's resume.
     */
    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    private fun fetchAd() {
        // Several resumes while a request is out start no second request. Both load callbacks
        // clear the flag.
        if (isLoading) return
        isLoading = true
        val unitId = PrefsUtils.ads?.openId.orEmpty().ifEmpty { Config.ADMOB_OPEN }
        AppOpenAd.load(app, unitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                App.log(error.message)
                isLoading = false
            }
        })
    }

    override fun onActivityResumed(activity: Activity) {
        if (isShowing) return
        // For example, on the first resume there is no ad and a load starts. On the next resume
        // after it has loaded, the ad shows.
        val ad = appOpenAd ?: return fetchAd()
        appOpenAd = null
        isShowing = true
        // Runs on dismissal or on failure to show, so a later resume can show again once a fresh
        // ad has loaded.
        val done = {
            isShowing = false
            fetchAd()
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = done()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = done()
        })
        ad.show(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
