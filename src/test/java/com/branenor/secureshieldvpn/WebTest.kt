/*
 * Robolectric tests of ActivityWeb, which is opened from MainActivity on the privacy policy URL
 * before each test. They drive the WebView's shadow and the clients the activity installed on it.
 * They cover the loading dialog and refresh spinner, going back through history, downloads gated
 * on the storage permission through TedPermission, and full-screen video.
 */
package com.branenor.secureshieldvpn

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branenor.secureshieldvpn.activity.ActivityWeb
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebTest {
    private lateinit var url: String
    private lateinit var web: ActivityWeb
    private val webView get() = web.binding.webView

    @Before
    fun openWeb() {
        // Set up by hand before anything asks TedPermission for a permission, as the download test
        // does.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val main = AppDriver.launchToMain().get()
        url = main.getString(R.string.privacy_policy)
        ActivityWeb.open(main, url)
        web = AppDriver.next(main, ActivityWeb::class.java).get()
    }

    @Test
    fun loadsBehindDialogSpinnerFollowsPageAndPullReloads() {
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(web.loading.isShowing)
        // No page event has happened, so the dialog closes through delayed main-looper work within
        // two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(web.loading.isShowing)
        val swipe = web.binding.swipeRefresh
        val client = shadowOf(webView).webViewClient
        // The shadow loads nothing, so page events are fed to the activity's client by hand.
        // Started turns the spinner on; finished or an error turns it off.
        client.onPageStarted(webView, url, null)
        assertTrue(swipe.isRefreshing)
        client.onPageFinished(webView, url)
        assertFalse(swipe.isRefreshing)
        client.onPageStarted(webView, url, null)
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url)
        assertFalse(swipe.isRefreshing)
        // The listener that a finished pull-down gesture calls (its end animation never runs here).
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun backWalksHistoryThenFinishes() {
        // Two entries let the first back press step back in the WebView; the second finds no
        // earlier page and finishes the activity.
        listOf(url, "$url#more").forEach { shadowOf(webView).pushEntryToHistory(it) }
        web.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun downloadIsEnqueuedOnlyWithStoragePermission() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        fun requestDownload(): TedPermissionActivity {
            // Calls the activity's DownloadListener as a tapped link would. The listener starts
            // TedPermissionActivity, which is built here from that intent so it can run its check.
            shadowOf(webView).downloadListener.onDownloadStart("$url/guide", "agent",
                "attachment; filename=guide.pdf", "application/pdf", 1024)
            return Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        requestDownload().onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST,
            arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denied permission enqueues nothing. Once granted, the next request's
        // TedPermissionActivity finds it held at setup, and the download is enqueued as guide.pdf.
        assertEquals(0, downloads.requestCount)
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        requestDownload()
        assertEquals(1, downloads.requestCount)
        assertEquals("guide.pdf", shadowOf(downloads.getRequest(0L)).destination.lastPathSegment)
    }

    @Test
    fun fullscreenVideoReplacesPageAndSetsWindowFlag() {
        // Infix and binds tighter than !=, so this reads (flags and FLAG_FULLSCREEN) != 0.
        fun fullscreen() = web.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
        val chrome = shadowOf(webView).webChromeClient
        val video = View(web)
        // The empty lambda is the CustomViewCallback. Hiding must take the video out of
        // videoLayout and clear the flag.
        chrome.onShowCustomView(video) {}
        assertSame(web.binding.videoLayout, video.parent)
        assertEquals(View.GONE, web.binding.nonVideoLayout.visibility)
        assertTrue(fullscreen())
        chrome.onHideCustomView()
        assertNull(video.parent)
        assertFalse(fullscreen())
    }
}
