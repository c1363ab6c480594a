/*
 * Swaps the page and a video container when the page enters or leaves full-screen video, and tells
 * an optional callback of each switch. videoView and videoViewCallback hold the shown video
 * between onShowCustomView() and onHideCustomView(). File and location requests pass straight to
 * the WebViewAdvanced given at construction.
 */
package com.branenor.secureshieldvpn.webview

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Shows a page's full-screen video in videoLayout in place of nonVideoLayout, and hands file
 * choosers and location prompts on to the web view.
 */
class WebViewVideoClient(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    private val loadingView: View,
    private val webView: WebViewAdvanced
) : WebChromeClient() {

    interface ToggledFullscreenCallback {
        fun toggledFullscreen(fullscreen: Boolean)
    }

    /**
     * Null until setOnToggledFullscreen() is called; before that, switches happen without notice.
     */
    private var toggledFullscreenCallback: ToggledFullscreenCallback? = null
    private var videoView: View? = null
    private var videoViewCallback: CustomViewCallback? = null

    fun setOnToggledFullscreen(callback: ToggledFullscreenCallback) {
        toggledFullscreenCallback = callback
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        videoView = view
        videoViewCallback = callback
        // MATCH_PARENT lets the video fill videoLayout.
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        nonVideoLayout.visibility = View.GONE
        toggledFullscreenCallback?.toggledFullscreen(true)
    }

    override fun onHideCustomView() {
        videoLayout.removeView(videoView)
        videoLayout.visibility = View.GONE
        nonVideoLayout.visibility = View.VISIBLE
        // Tells the web view the custom view is gone, so the video returns to the page.
        videoViewCallback?.onCustomViewHidden()
        // Cleared so a later hide removes nothing and calls no stale callback.
        videoView = null
        videoViewCallback = null
        toggledFullscreenCallback?.toggledFullscreen(false)
    }

    /**
     * The WebView shows this view while a video is loading.
     */
    override fun getVideoLoadingProgressView(): View = loadingView

    /**
     * The chooser's result comes back through webView's onActivityResult, which the activity has
     * to call.
     */
    override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams): Boolean =
        webView.showFileChooser(filePathCallback, fileChooserParams)

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        webView.showGeolocationPrompt(origin, callback)
    }
}
