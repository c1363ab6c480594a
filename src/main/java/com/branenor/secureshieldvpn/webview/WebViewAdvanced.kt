/*
 * Wraps WebView so the chrome and view clients can hand page events to one place. setListener()
 * must come first: it stores the activity that launches file choosers and wires downloads to the
 * listener. showFileChooser() and onActivityResult() form a pair around REQUEST_FILE and share
 * fileCallback, while showGeolocationPrompt() answers from the flag set by
 * setGeolocationEnabled().
 */
package com.branenor.secureshieldvpn.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A WebView that reports page events, downloads and location prompts to one Listener, and runs the
 * page's file chooser through the activity given to setListener().
 */
open class WebViewAdvanced(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onDownloadRequested(url: String, suggestedFilename: String, mimeType: String,
                                contentLength: Long, contentDisposition: String, userAgent: String?)
        fun onExternalPageRequest(url: String?)
        fun onGeolocationPermissionsShowPrompt()
    }

    companion object {
        /**
         * Tells the chooser's result apart from other results that reach onActivityResult.
         */
        private const val REQUEST_FILE = 4001
    }

    /**
     * Only setListener() assigns it, so the listener and the download hook always come from the
     * same call.
     */
    var listener: Listener? = null
        private set
    private var activity: Activity? = null
    private var geolocationEnabled = false
    // Kept from onShowFileChooser until the chooser's result comes back through onActivityResult.
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    fun setListener(activity: Activity, listener: Listener) {
        this.activity = activity
        this.listener = listener
        // guessFileName picks the name. For example, a url ending in /report.pdf with no
        // Content-Disposition gives report.pdf.
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType),
                mimeType, contentLength, contentDisposition, userAgent)
        }
    }

    fun setGeolocationEnabled(enabled: Boolean) {
        geolocationEnabled = enabled
        // The flag is kept in both places so the prompt's answer matches what WebSettings allows.
        settings.setGeolocationEnabled(enabled)
    }

    /**
     * Called by the chrome client. An earlier request that got no result is answered with null
     * first, since the page waits for an answer to each one.
     */
    fun showFileChooser(callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams): Boolean {
        fileCallback?.onReceiveValue(null)
        fileCallback = callback
        // createIntent() builds the picker from the page's accept types.
        activity?.startActivityForResult(params.createIntent(), REQUEST_FILE)
        // Returning true tells the WebView the request is taken and its callback will be answered.
        return true
    }

    /**
     * Called by the chrome client: the origin gets location only while geolocation is enabled,
     * and then the listener is asked to obtain the app's location permission.
     */
    fun showGeolocationPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // The last false means the answer is not remembered, so the origin is asked about again on
        // later requests.
        callback?.invoke(origin, geolocationEnabled, false)
        if (geolocationEnabled) listener?.onGeolocationPermissionsShowPrompt()
    }

    /**
     * Hands the chooser's result (null when cancelled) to the page. Other request codes belong to
     * the WebView itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_FILE) {
            fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
