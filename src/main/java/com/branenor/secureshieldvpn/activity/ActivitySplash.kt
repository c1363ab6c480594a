/*
 * Runs a chain of startup requests. After a two-second delay it fetches the ad setup, the
 * settings, the free servers and the premium servers, one after another. Each result is saved to
 * PrefsUtils before the next request starts. Each step observes its viewModel stream only from the
 * previous step's success branch, so an error stops the chain with a toast and the user stays on
 * the splash screen. When the premium servers arrive, MainActivity opens and this screen finishes.
 */
package com.branenor.secureshieldvpn.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.branenor.secureshieldvpn.App
import com.branenor.secureshieldvpn.base.BaseActivity
import com.branenor.secureshieldvpn.databinding.ActivitySplashBinding
import com.branenor.secureshieldvpn.network.Status
import com.branenor.secureshieldvpn.utils.AdsUtils
import com.branenor.secureshieldvpn.utils.PrefsUtils

class ActivitySplash : BaseActivity<ActivitySplashBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loads ads, settings and both server lists in turn, then opens the main screen
        Handler(Looper.myLooper()!!).postDelayed({ getAds() }, 2000)
    }

    private fun getAds() {
        // Observing with this activity as owner ties the subscription to the activity's lifecycle.
        viewModel.ads.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The !! assumes a SUCCESS result always carries data, and a null here would
                    // throw.
                    PrefsUtils.saveAds(it.data!!)
                    AdsUtils.init(this)
                    getSettings()
                }

                // The only reaction is a toast, so nothing retries and the later steps never
                // start.
                Status.ERROR -> {
                    App.toast("Error loading server, please check your connection")
                }

                else -> {}
            }
        }
    }

    private fun getSettings() {
        viewModel.settings.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    PrefsUtils.saveSettings(it.data!!)
                    getServerFree()
                }

                Status.ERROR -> {
                    App.toast("Error loading server, please check your connection")
                }

                else -> {}
            }
        }
    }

    /**
     * This step is reached only after the settings are saved, and it leads to the premium request.
     */
    private fun getServerFree() {
        viewModel.serverFree.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    PrefsUtils.saveFreeServers(it.data!!)
                    getServerPremium()
                }

                Status.ERROR -> {
                    App.toast("Error loading server, please check your connection")
                }

                else -> {}
            }
        }
    }

    private fun getServerPremium() {
        viewModel.serverPremium.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The last list is saved before navigating, so the next screens can read all
                    // four results from PrefsUtils.
                    PrefsUtils.savePremiumServers(it.data!!)

                    if (PrefsUtils.containsFirst()) {
                        startActivity(Intent(this, MainActivity::class.java))
                        // Finishing removes the splash screen from the back stack, so pressing
                        // back in MainActivity does not come back here.
                        finish()
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                }

                Status.ERROR -> {
                    App.toast("Error loading server, please check your connection")
                }

                else -> {}
            }
        }
    }
}
