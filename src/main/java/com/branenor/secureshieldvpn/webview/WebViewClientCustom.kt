/*
 * Sits between the WebView and ActivityWeb's screen. It forwards load events to the listener of
 * binding.webView and decides, for each link, whether the page or another app opens it.
 */
package com.branenor.secureshieldvpn.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branenor.secureshieldvpn.databinding.ActivityWebBinding

/**
 * Reports page start, finish and errors to the web view's listener. http(s) links load in the
 * page; other schemes (mailto:, tel:, market:, intent:) go to the apps that handle them.
 */
class WebViewClientCustom(private val activity: Activity, private val binding: ActivityWebBinding) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        binding.webView.listener?.onPageStarted(url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        binding.webView.listener?.onPageFinished(url)
    }

    // The WebResourceRequest variant calls this one for main-frame errors.
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        binding.webView.listener?.onPageError(errorCode, description, failingUrl)
    }

    // The WebResourceRequest variant calls this one with the request's URL.
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        // isNetworkUrl is true for http and https, and returning false lets the WebView load the
        // link itself.
        if (URLUtil.isNetworkUrl(url)) return false
        val intent = if (url.startsWith("intent:")) {
            // intent: links are parsed whole, so the target app, action and extras written into
            // the link are used.
            Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        try {
            activity.startActivity(intent)
            // Reported only once an app has taken the link.
            binding.webView.listener?.onExternalPageRequest(url)
        } catch (e: ActivityNotFoundException) {
            // No app handles this link: it does nothing.
        }
        // Returns true even when no app was found, so a non-web link never loads in the page.
        return true
    }
}
