/*
 * Sets up process-wide state when the app starts: it stores itself in the static instance so the
 * companion's toast helper can reach an application context, then initializes networking, the
 * Mobile Ads SDK, the Prefs store and an AppOpenManager.
 */
package com.branenor.secureshieldvpn

import android.app.Application
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import com.branenor.secureshieldvpn.utils.AppOpenManager
import com.androidnetworking.AndroidNetworking
import com.google.android.gms.ads.MobileAds
import com.pixplicity.easyprefs.library.Prefs

class App : Application() {
    private lateinit var appOpenManager: AppOpenManager

    companion object {
        lateinit var instance: App

        fun log(any: Any) {
            Log.e("corvin : ", " $any")
        }

        fun toast(any: Any) {
            // Works only after onCreate has set instance, because reading an unset lateinit
            // property throws.
            Toast.makeText(instance.applicationContext, " $any", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so anything started below that calls toast already finds an instance.
        instance = this
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

        AndroidNetworking.initialize(this)

        MobileAds.initialize(this) {}

        // Prefs is built once here, and the other code's Prefs reads and writes depend on this
        // having run.
        Prefs.Builder()
            .setContext(this)
            .setMode(MODE_PRIVATE)
            .setPrefsName(packageName)
            .setUseDefaultSharedPreference(true)
            .build()


        appOpenManager = AppOpenManager(this)
    }
}
