/*
 * Shows one web page, passed in as an intent extra, inside a video-capable web view with
 * pull-to-refresh, ads and runtime permission prompts. open() stores the URL under DATA and starts
 * the screen. onCreate starts the ad SDKs, shows a loading dialog for two seconds and then
 * requests an interstitial, and setupWebView configures the view and loads the URL. The web view
 * reports page start, finish and error through the Listener callbacks, which drive the
 * swipe-refresh spinner. Download, file-chooser and geolocation requests go through permission
 * checks first, and fullscreen video toggles window flags through the inner callback.
 */
package com.branenor.secureshieldvpn.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branenor.secureshieldvpn.R
import com.branenor.secureshieldvpn.base.BaseActivity
import com.branenor.secureshieldvpn.databinding.ActivityWebBinding
import com.branenor.secureshieldvpn.utils.AdsUtils
import com.branenor.secureshieldvpn.webview.DownloadUtils
import com.branenor.secureshieldvpn.webview.WebViewAdvanced
import com.branenor.secureshieldvpn.webview.WebViewAdvancedVideo
import com.branenor.secureshieldvpn.webview.WebViewClientCustom
import com.branenor.secureshieldvpn.webview.WebViewOnTouchListener
import com.branenor.secureshieldvpn.webview.WebViewVideoClient
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import spencerstudios.com.bungeelib.Bungee

class ActivityWeb : BaseActivity<ActivityWebBinding>(), SwipeRefreshLayout.OnRefreshListener, WebViewAdvanced.Listener {

    companion object {
        private const val DATA = "DATA"

        /**
         * The URL is read back from the DATA extra in setupWebView. The slide animation is applied
         * right after startActivity so that it affects this transition.
         */
        fun open(context: Context, url: String) {
            val intent = Intent(context, ActivityWeb::class.java)
            intent.putExtra(DATA,url)
            context.startActivity(intent)
            Bungee.slideLeft(context)
        }
    }

    /**
     * Assigned only in setupWebView, which onCreate calls. The lifecycle overrides below use it,
     * so they depend on onCreate having run first.
     */
    private lateinit var webViewVideo: WebViewAdvancedVideo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobileAds.initialize(this) {}
        AppLovinSdk.getInstance(this).setMediationProvider("max")
        // The banner is loaded inside the initialisation callback, so it is requested only after
        // AppLovin initialisation completes.
        AppLovinSdk.getInstance(this).initializeSdk {
            AdsUtils.loadBannerAds(this,binding.adsView)
        }

        loading.show()
        // The !! assumes onCreate runs on a thread with a looper. The 2000 ms delay keeps the
        // loading dialog up for two seconds before it is dismissed and the interstitial is
        // requested.
        Handler(Looper.myLooper()!!).postDelayed({
            loading.dismiss()
            AdsUtils.showInterstitial(this){}
        }, 2000)
        setupWebView()
    }

    private fun setupWebView(){
        webViewVideo = binding.webView
        webViewVideo.settings.javaScriptEnabled = true
        webViewVideo.settings.setGeolocationDatabasePath(filesDir.path)

        // With LOAD_NO_CACHE, each load and each pull-to-refresh reload fetches from the network
        // instead of the cache.
        webViewVideo.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webViewVideo.settings.domStorageEnabled = true
        webViewVideo.settings.databaseEnabled = true

        webViewVideo.settings.setGeolocationEnabled(true)
        webViewVideo.settings.setSupportZoom(true)
        webViewVideo.settings.builtInZoomControls = false

        if (!TextUtils.isEmpty("")) {
            webViewVideo.settings.userAgentString = ""
        }
        // Registers this activity as the web view listener, so the page, download, external-page
        // and geolocation callbacks below are routed here.
        webViewVideo.setListener(this, this)
        binding.swipeRefresh.setOnRefreshListener(this)
        webViewVideo.setGeolocationEnabled(true)
        webViewVideo.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webViewVideo.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Inflated without a parent, because it is handed to the chrome client rather than added
        // to this layout.
        val videoLoadingProgressView: View = layoutInflater.inflate(R.layout.dialog_progress, null)
        // The chrome client gets both layouts, the progress view and the web view, and reports
        // fullscreen changes through the callback set on the next line.
        val videoWebChromeClient = WebViewVideoClient(binding.nonVideoLayout, binding.videoLayout, videoLoadingProgressView, webViewVideo)
        videoWebChromeClient.setOnToggledFullscreen(MyToggledFullscreenCallback())
        webViewVideo.setWebChromeClient(videoWebChromeClient)
        webViewVideo.setWebViewClient(WebViewClientCustom(this,binding))
        webViewVideo.requestFocus(View.FOCUS_DOWN)
        webViewVideo.setOnTouchListener(WebViewOnTouchListener())

        // If no DATA extra was set, getStringExtra returns null and toString() turns it into the
        // text "null", which is passed to loadUrl.
        webViewVideo.loadUrl(intent.getStringExtra(DATA).toString())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate has already loaded the intent URL, so the saved web view state is
        // restored on top of that load.
        webViewVideo.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webViewVideo.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        webViewVideo.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewVideo.onPause()
    }

    /**
     * The spinner shown by the pull gesture stays on until onPageFinished or onPageError clears it
     * through showProgress.
     */
    override fun onRefresh() {
        webViewVideo.reload()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        showProgress(true)
    }

    override fun onPageFinished(url: String?) {
        showProgress(false)
    }

    /**
     * Errors also clear the spinner, so a failed load does not leave it refreshing.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        showProgress(false)
    }

    override fun onDownloadRequested(url: String, suggestedFilename: String, mimeType: String,
                                     contentLength: Long, contentDisposition: String, userAgent: String?) {
        // The download starts only after write-storage permission is granted. On denial the
        // request is dropped with no message.
        TedPermission.create().setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                DownloadUtils.downloadFile(this@ActivityWeb,url, suggestedFilename, mimeType, userAgent)
            }
            override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
        }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check()
    }

    override fun onExternalPageRequest(url: String?) {}

    /**
     * The result reaches the web view only when storage read and camera permissions are both
     * granted; otherwise the web view gets a cancelled result, so the page's request is answered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        TedPermission.create().setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {
                webViewVideo.onActivityResult(requestCode, resultCode, data)
            }
            override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                webViewVideo.onActivityResult(requestCode, RESULT_CANCELED, null)
            }
        }).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA).check()
    }

    /**
     * Both callbacks are empty, so this only asks the system for location permission. The result
     * is never passed back to the web view.
     */
    override fun onGeolocationPermissionsShowPrompt() {
        TedPermission.create().setPermissionListener(object : PermissionListener {
            override fun onPermissionGranted() {}
            override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
        }).setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).check()
    }

    private fun showProgress(visible: Boolean) {
        binding.swipeRefresh.isRefreshing  = visible
    }

    /**
     * Back first steps through the web history. Only when there is none left does the activity
     * close, with the reverse slide animation.
     */
    override fun onBackPressed() {
        if (webViewVideo.canGoBack()) {
            webViewVideo.goBack()
        }else{
            super.onBackPressed()
            Bungee.slideRight(this)
        }
    }

    /**
     * Declared as an inner class so it can reach the activity's window.
     */
    inner class MyToggledFullscreenCallback : WebViewVideoClient.ToggledFullscreenCallback {
        override fun toggledFullscreen(fullscreen: Boolean) {
            // Entering fullscreen ORs in FLAG_FULLSCREEN (0x400) and FLAG_KEEP_SCREEN_ON (0x80).
            // Leaving ANDs with their inverses, clearing only those bits. For example, flags 0x100
            // become 0x580 and then return to 0x100, leaving other window flags intact.
            if (fullscreen) {
                val attrs = window.attributes
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                window.attributes = attrs
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            } else {
                val attrs = window.attributes
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                window.attributes = attrs
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

}
