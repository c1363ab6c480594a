/*
 * Robolectric tests of the server list as MainActivity opens it. openList clicks the server
 * button, checks that an enter transition was set, takes the ActivityServer that AppDriver.next
 * gives for the started intent, and waits until its free list shows two rows. The first test taps
 * the second row and follows the choice into PrefsUtils, the list's result, MainActivity's name
 * label and the VPN consent request, then reopens the list to see that row drawn apart. The second
 * closes the list by its back button and by system back.
 */
package com.branenor.secureshieldvpn

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import com.branenor.secureshieldvpn.activity.ActivityServer
import com.branenor.secureshieldvpn.activity.MainActivity
import com.branenor.secureshieldvpn.utils.PrefsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    private fun openList(main: MainActivity): ActivityServer {
        main.binding.buttonServer.performClick()
        assertNotEquals(0, shadowOf(main).pendingTransitionEnterAnimationResourceId)
        val list = AppDriver.next(main, ActivityServer::class.java).get()
        // Two rows for the two saved free servers, Germany then Netherlands, so child 1 is
        // Netherlands.
        AppDriver.idleUntil("the free servers") { list.binding.recyclerViewFree.childCount == 2 }
        return list
    }

    @Test
    fun pickedServerIsShownAndConnected() {
        val main = AppDriver.launchToMain().get()
        assertEquals(main.getString(R.string.server), main.binding.name.text.toString())
        val list = openList(main)
        list.binding.recyclerViewFree.getChildAt(1).performClick()
        assertEquals("Netherlands", PrefsUtils.servers.name)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertTrue(list.isFinishing)

        // The result carries no data, so the name shown next can only come from what the list
        // saved in PrefsUtils.servers.
        shadowOf(main).receiveResult(Intent(main, ActivityServer::class.java), Activity.RESULT_OK, null)
        assertEquals("Netherlands", main.binding.name.text.toString())
        // connecting starts by asking for the system's VPN consent
        assertTrue(shadowOf(main).nextStartedActivity.filterEquals(VpnService.prepare(main)))

        // the current server is marked in the list
        val again = openList(main).binding.recyclerViewFree
        val marked = again.getChildAt(1).findViewById<android.view.View>(R.id.backgroundLayout).background
        val plain = again.getChildAt(0).findViewById<android.view.View>(R.id.backgroundLayout).background
        // Each background records the drawable resource it was made from; differing ids mean the
        // current server's row has a background of its own.
        assertNotEquals(shadowOf(plain).createdFromResId, shadowOf(marked).createdFromResId)
    }

    @Test
    fun backButtonAndSystemBackCloseTheList() {
        val main = AppDriver.launchToMain().get()
        val list = openList(main)
        list.binding.buttonBack.performClick()
        assertTrue(list.isFinishing)
        assertNotEquals(0, shadowOf(list).pendingTransitionEnterAnimationResourceId)
        val other = openList(main)
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }
}
