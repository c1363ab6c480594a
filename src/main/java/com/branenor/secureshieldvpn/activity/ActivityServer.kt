/*
 * Shows the server list screen using data the splash screen saved in PrefsUtils, so nothing is
 * fetched here. It starts the ad SDKs, loads a banner once the AppLovin SDK reports it is
 * initialized, and binds the free server list and the back button only inside the interstitial
 * callback.
 */
package com.branenor.secureshieldvpn.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branenor.secureshieldvpn.adapter.AdapterServer
import com.branenor.secureshieldvpn.base.BaseActivity
import com.branenor.secureshieldvpn.databinding.ActivityServerBinding
import com.branenor.secureshieldvpn.utils.AdsUtils
import com.branenor.secureshieldvpn.utils.PrefsUtils
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import spencerstudios.com.bungeelib.Bungee

class ActivityServer : BaseActivity<ActivityServerBinding>() {
    private var adapterPremium = AdapterServer()
    private var adapterFree = AdapterServer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobileAds.initialize(this) {}
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        // The banner is requested inside the init callback, so the load runs only after the SDK is
        // ready.
        AppLovinSdk.getInstance(this).initializeSdk {
            AdsUtils.loadBannerAds(this, binding.adsView)
        }
        // Until this callback runs, the list stays empty and the back button has no listener,
        // though system back still works.
        AdsUtils.showInterstitial(this) {
            setupRecyclerView()
            setupButton()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Bungee.slideRight(this)
    }

    private fun setupButton() {
        binding.buttonBack.setOnClickListener {
            finish()
            // The transition follows finish so that leaving by this button slides right, just as
            // onBackPressed does.
            Bungee.slideRight(this)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewFree.apply {
            layoutManager = LinearLayoutManager(this@ActivityServer)
            adapter = adapterFree
        }
        adapterFree.setupData(PrefsUtils.freeServers)
        adapterPremium.setupData(PrefsUtils.premiumServers)
    }
}
