package com.branenor.secureshieldvpn.webview

import android.content.Context
import android.util.AttributeSet

/**
 * The web view of activity_web, inflated from the layout; ActivityWeb pairs it with
 * WebViewVideoClient for full-screen video.
 */
class WebViewAdvancedVideo(context: Context, attrs: AttributeSet?) : WebViewAdvanced(context, attrs)
