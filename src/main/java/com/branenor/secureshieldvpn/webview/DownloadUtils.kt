/*
 * Starts a file download outside the app and returns at once; the system manager fetches, notifies
 * and stores the file.
 */
package com.branenor.secureshieldvpn.webview

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager

object DownloadUtils {

    /**
     * Hands the file to the system download manager, with the page's user agent and cookies so the
     * server sees the same session; it is saved in the public Downloads folder.
     */
    fun downloadFile(activity: Activity, url: String, fileName: String, mimeType: String, userAgent: String?) {
        // The notification stays visible while downloading and after it completes. The id that
        // enqueue() returns is not kept, so nothing here follows the download.
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimeType)
            .addRequestHeader("User-Agent", userAgent)
            .addRequestHeader("cookie", CookieManager.getInstance().getCookie(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
