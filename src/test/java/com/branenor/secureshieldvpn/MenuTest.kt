/*
 * Opens the app's side menu on the main screen and checks each item's intent and the menu's state,
 * including after the activity is recreated.
 */
package com.branenor.secureshieldvpn

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.branenor.secureshieldvpn.activity.ActivityWeb
import com.branenor.secureshieldvpn.activity.MainActivity
import com.yarolegovich.slidingrootnav.SlidingRootNav
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * The main layout is wrapped by SlidingRootNav, so its parent is the menu container.
     */
    private fun menu(main: MainActivity) = main.binding.root.parent as SlidingRootNav

    // Opens the menu with its button, taps the item, checks the menu closed; returns what the item started.
    private fun tap(main: MainActivity, id: Int): Intent? {
        main.binding.btnMenu.performClick()
        assertFalse(menu(main).isMenuClosed)
        menu(main).layout.findViewById<View>(id).performClick()
        assertTrue(menu(main).isMenuClosed)
        // nextStartedActivity also removes the intent it returns, so each tap sees only its own.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun itemsDoTheirJobAndCloseTheMenu() {
        val main = AppDriver.launchToMain().get()
        val store = "details?id=" + main.packageName
        // Drops the intents from launch, so the first tap reads only what Home starts; null means
        // Home starts nothing.
        shadowOf(main).clearNextStartedActivities()
        assertNull(tap(main, R.id.menuHome))

        val email = tap(main, R.id.email)!!
        assertEquals(Intent.ACTION_CHOOSER, email.action)
        // The chooser wraps the mail intent. Its mailto: data has no address, so the recipients
        // come from EXTRA_EMAIL.
        val mail = email.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(main.getString(R.string.developer_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.help_to_improve_us_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(main.getString(R.string.help_to_improve_us_body), mail.getStringExtra(Intent.EXTRA_TEXT))

        val send = tap(main, R.id.menuShare)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message holds share_text and ends with the store id path, that is, details?id=
        // followed by the package name.
        assertTrue(text, text.contains(main.getString(R.string.share_text)) && text.endsWith(store))

        assertEquals(Uri.parse(main.getString(R.string.developer)), tap(main, R.id.menuMore)!!.data)

        val privacy = tap(main, R.id.menuPrivacy)!!
        assertEquals(ActivityWeb::class.java.name, privacy.component!!.className)
        // The privacy page opens in ActivityWeb, with its address in the DATA extra.
        assertEquals(main.getString(R.string.privacy_policy), privacy.getStringExtra("DATA"))

        // Without activity checks, the market link is recorded as started even though nothing
        // resolves it.
        assertEquals("market://$store", tap(main, R.id.menuRate)!!.dataString)
        // No store app: checkActivities makes a start nobody takes throw, as on a device; a browser takes the page.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/$store"))
        shadowOf(main.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        shadowOf(main.application).checkActivities(true)
        // With the market start refused and the web page resolvable, the second tap starts the web
        // URL instead.
        assertEquals(web.data, tap(main, R.id.menuRate)!!.data)
    }

    @Test
    fun openMenuSurvivesRecreation() {
        val controller = AppDriver.launchToMain()
        controller.get().binding.btnMenu.performClick()
        // recreate() destroys and rebuilds the activity, so the open menu must come back from
        // saved state.
        controller.recreate()
        assertFalse(menu(controller.get()).isMenuClosed)
    }
}
