/*
 * Runs the main VPN screen. It sets up a sliding side menu, shows the saved server's name and
 * flag, starts the ad SDKs and looks up the public IP. A server picked in ActivityServer comes
 * back through serverLauncher, which refreshes the view and calls connectVpn. connectVpn asks for
 * system VPN permission through vpnResultLauncher when needed, then hands the saved server to
 * OpenVpnApi. Connection state arrives as "connectionState" local broadcasts, heard only between
 * onResume and onPause, and setStatus turns it into text, the blur circle and the ripple
 * animation; the two IP lookups share currentIp so the connected lookup can spot an address
 * change.
 */
package com.branenor.secureshieldvpn.activity

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.branenor.secureshieldvpn.App
import com.branenor.secureshieldvpn.R
import com.branenor.secureshieldvpn.base.BaseActivity
import com.branenor.secureshieldvpn.databinding.ActivityMainBinding
import com.branenor.secureshieldvpn.utils.AdsUtils
import com.branenor.secureshieldvpn.utils.PrefsUtils
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import spencerstudios.com.bungeelib.Bungee

class MainActivity : BaseActivity<ActivityMainBinding>(), VpnStatus.StateListener {
    private lateinit var slidingNavigation: SlidingRootNav
    /**
     * Set to true when a server pick returns RESULT_OK; setStatus resets it on the next
     * "CONNECTED".
     */
    private var isButtonClicked = false
    /**
     * Last public IP text returned by a lookup. It starts empty and each successful response
     * overwrites it.
     */
    private var currentIp = ""

    /**
     * Created as a property initializer so the launcher is registered before the activity starts,
     * as the Activity Result API requires; only RESULT_OK starts a refresh and connect.
     */
    private val serverLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result!!.resultCode == RESULT_OK) {
            isButtonClicked = true
            // Runs before connectVpn so the newly chosen server's name and flag already show while
            // the permission dialog may be open.
            setupView()
            connectVpn()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMenu(savedInstanceState)
        setupView()
        setupButton()
        // Stores the address from before any tunnel in currentIp, which getIpAddressConnected
        // later compares against.
        getIpAddress()
        MobileAds.initialize(this) { }

        // The mediation provider is set before initializeSdk, and the banner is loaded into
        // adsView only inside the init callback, once the SDK is ready.
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        AppLovinSdk.getInstance(this).initializeSdk { configuration ->
            AdsUtils.loadBannerAds(this, binding.adsView)
        }

    }

    private fun setupMenu(savedInstanceState: Bundle?) {
        // Builder settings: a drag distance of 300, a root scale of 1f that keeps the content full
        // size, elevation 10, and the saved state so an open menu stays open after recreation.
        slidingNavigation = SlidingRootNavBuilder(this)
            .withDragDistance(300)
            .withRootViewScale(1f)
            .withRootViewElevation(10)
            .withMenuLayout(R.layout.layout_menu)
            .withSavedState(savedInstanceState)
            .inject()
        // Every item runs its action and then closes the menu with animation; Home only closes it.
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuHome).setOnClickListener { view: View? ->
            slidingNavigation.closeMenu(
                true
            )
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.email).setOnClickListener { view: View? ->
            email()
            slidingNavigation.closeMenu(true)
        }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuShare)
            .setOnClickListener { view: View? ->
                shareApp()
                slidingNavigation.closeMenu(true)
            }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuRate)
            .setOnClickListener { view: View? ->
                rate()
                slidingNavigation.closeMenu(true)
            }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuMore)
            .setOnClickListener { view: View? ->
                more()
                slidingNavigation.closeMenu(true)
            }
        slidingNavigation.layout.findViewById<FrameLayout>(R.id.menuPrivacy)
            .setOnClickListener { view: View? ->
                val url = getString(R.string.privacy_policy)
                openUrl(url)
                slidingNavigation.closeMenu(true)
            }
    }

    private fun openUrl(url: String) {
        // Exceptions from ActivityWeb.open are caught and dropped, so the caller still goes on to
        // close the menu.
        try {
            ActivityWeb.open(this, url)
        } catch (e: Exception) {

        }
    }

    /**
     * RESULT_OK means the user accepted the system VPN dialog, so startVpn goes straight to
     * OpenVpnApi; any other result shows only a toast.
     */
    private val vpnResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result!!.resultCode == RESULT_OK) {
            startVpn()
        } else {
            App.toast("Permission Deny !! ")
        }
    }

    private fun rate() {
        val uri = "market://details?id=" + getApplication().getPackageName()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )

        try {
            startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            // Reached when no app handles market: URIs, so the same page is opened as a web URL
            // instead.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())
                )
            )
        }
    }

    private fun more() {
        // The developer string is parsed as a URI and opened by whatever app handles ACTION_VIEW
        // for it.
        val url = resources.getString(R.string.developer)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun shareApp() {
        try {
            // Builds the share text followed by a space and the store link, so for package a.b it
            // ends in details?id=a.b.
            val message = """${resources.getString(R.string.share_text)} https://play.google.com/store/apps/details?id=${getApplication().getPackageName()}""".trimIndent()

            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.setType("text/plain")

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            sendIntent.putExtra(Intent.EXTRA_TEXT, message)


            // The chooser lists the apps that accept text/plain; any exception while launching is
            // caught and dropped.
            startActivity(Intent.createChooser(sendIntent, "Choose"))
        } catch (e: Exception) {
        }
    }

    private fun email() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a bare mailto: URI limits the targets to email apps; the recipient
        // goes in EXTRA_EMAIL as an array, which that extra expects.
        emailIntent.setData(Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developer_email)))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.help_to_improve_us_email_subject))
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.help_to_improve_us_body))

        try {
            startActivity(Intent.createChooser(emailIntent, "send mail"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "No mail app found!!!", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Unexpected Error!!!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupButton() {

        binding.btnMenu.setOnClickListener {
            slidingNavigation.openMenu(true)
        }

        binding.buttonServer.setOnClickListener {
            openServer()
        }
        // This button only stops a running tunnel; starting one always goes through the server
        // picker and serverLauncher.
        binding.buttonConnect.setOnClickListener {

            if (VpnStatus.isVPNActive()) {
                OpenVPNThread.stop()
            }
        }

    }

    /**
     * Launches the picker through serverLauncher so its result triggers the connect, then plays
     * the slide-left transition.
     */
    private fun openServer() {
        serverLauncher.launch(Intent(this@MainActivity, ActivityServer::class.java))
        Bungee.slideLeft(this@MainActivity)
    }

    private fun setupView() {
        // PrefsUtils.servers is read only when a server is saved; otherwise the name and flag keep
        // their layout defaults.
        if (PrefsUtils.containServers()) {
            PrefsUtils.servers.also {
                binding.name.text = it.name
                Glide.with(this).asBitmap().load(it.flag).into(binding.flag)
            }
        }
    }

    /**
     * Acts as a toggle: it stops an active VPN and connects otherwise. An exception from the check
     * or the stop also falls through to connectVpn.
     */
    private fun stopVpn() {
        try {
            if (VpnStatus.isVPNActive()) {
                OpenVPNThread.stop()
            } else {
                connectVpn()
            }
        } catch (e: Exception) {
            connectVpn()
        }
    }

    private fun connectVpn() {
        // prepare returns an Intent while this app still needs the user's VPN consent, and null
        // once consent is granted.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            vpnResultLauncher.launch(intent)
        } else {
            // With consent already granted, a missing saved server sends the user to the picker
            // instead of starting.
            if (PrefsUtils.containServers()) {
                startVpn()
            } else {
                openServer()
            }
        }
    }

    private fun startVpn() {
        // Spaces are removed from the credentials before use, so a username of "my user" is sent
        // as "myuser".
        PrefsUtils.servers.let { item ->
            OpenVpnApi.startVpn(
                this,
                item.config,
                item.name,
                item.username.replace(" ", ""),
                item.password.replace(" ", "")
            )
        }
    }


    override fun setConnectedVPN(uuid: String?) {

    }

    override fun updateState(
        state: String?,
        logmessage: String?,
        localizedResId: Int,
        level: ConnectionStatus?,
        intent: Intent?
    ) {
        CoroutineScope(Dispatchers.Main).launch {
        }

    }

    override fun onResume() {
        // Registered in onResume and removed in onPause, so broadcasts sent while the screen is in
        // the background are not received and the display updates on the next one after resuming.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(broadcastReceiver, IntentFilter("connectionState"))
        VpnStatus.addStateListener(this)
        super.onResume()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        VpnStatus.removeStateListener(this)
        super.onPause()
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // A missing "state" extra makes the non-null assertion throw; the catch logs it
                // and the byte-count block still runs.
                val connectionState = intent.getStringExtra("state")
                setStatus(connectionState!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                intent.getStringExtra("byteIn")
                intent.getStringExtra("byteOut")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setStatus(connectionState: String) {
        // Only the exact strings "DISCONNECTED" and "CONNECTED" change the text; every other state
        // value just starts the ripple animation.
        if (connectionState == "DISCONNECTED") {
            // Refreshes currentIp with the unprotected address so the next connect has a fresh
            // value to compare against.
            getIpAddress()
            binding.textStatusTop.setText(getString(R.string.you_are_disconnected))
            binding.circleBlur.visibility = View.GONE
            binding.buttonConnect.stopRippleAnimation()
        } else if (connectionState == "CONNECTED") {

            binding.textStatusTop.setText(getString(R.string.you_are_connected))
            binding.circleBlur.visibility = View.VISIBLE
            binding.buttonConnect.stopRippleAnimation()
            if (isButtonClicked) {
                isButtonClicked = false
            }
            // Called after the UI update so the status text changes at once, while the IP check
            // runs in the background.
            getIpAddressConnected()
        } else {
            binding.buttonConnect.startRippleAnimation()
        }
    }

    // Keeps querying until the public IP differs from the one seen before connecting.
    private fun getIpAddressConnected() {
        AndroidNetworking.get("https://checkip.amazonaws.com/")
              .setPriority(Priority.HIGH)

            .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(ip: String?) {
                    // If the lookup before connecting returned address A and traffic still leaves
                    // with A, the response matches and the request is sent again; once address B
                    // arrives it becomes currentIp and the requests stop.
                    if (currentIp != ip) {
                        currentIp = ip!!
                        return
                    } else {
                        getIpAddressConnected()
                    }
                }

                // An error is logged and the same request is sent again straight away.
                override fun onError(anError: ANError) {
                    App.log(anError.message.toString())
                    getIpAddressConnected()
                }
            })
    }

    private fun getIpAddress() {
        AndroidNetworking.get("https://checkip.amazonaws.com/")
             .setPriority(Priority.HIGH)

           .build()
            .getAsString(object : StringRequestListener {
                override fun onResponse(ip: String?) {
                    currentIp = ip!!
                }

                // On error the lookup is logged and repeated, so currentIp is set only by a
                // successful response.
                override fun onError(anError: ANError) {
                    App.log(anError.message.toString())
                    getIpAddress()
                }
            })
    }
}
