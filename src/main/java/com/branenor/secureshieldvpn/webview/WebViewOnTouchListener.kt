/*
 * Requests focus only on press and release, and only when the view lacks it, so moves and repeated
 * taps do nothing extra.
 */
package com.branenor.secureshieldvpn.webview

import android.view.MotionEvent
import android.view.View

/**
 * Gives the touched web view focus, so the page's inputs get the keyboard; the touch itself goes
 * on to the web view.
 */
class WebViewOnTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus()
        }
        return false
    }
}
