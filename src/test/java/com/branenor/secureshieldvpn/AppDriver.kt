/*
 * Test helpers that start the local ApiServer, launch the app from its launcher intent and follow
 * started activities. launchToMain() chains these steps: it starts the server, launches the
 * splash, waits for it to finish, then builds the activity it started. idleUntil() is the shared
 * wait, advancing the main looper until a condition holds.
 */
package com.branenor.secureshieldvpn

import android.app.Activity
import android.os.Looper
import apiserver.ApiServer
import com.branenor.secureshieldvpn.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Paths
import java.time.Duration

/** Runs the app as the system and a user do, against the API server stand-in on the sample data. */
object AppDriver {
    private var server: ApiServer? = null
    /**
     * 0 until the first start; after that it holds the port that start reported.
     */
    private var port = 0

    /** Starts the stand-in (again on the same port after stopServer) and points the app at it. */
    fun startServer() {
        if (server != null) return
        server = ApiServer(Paths.get("stubs/data"), port).also {
            port = it.port()
            // Must be set before ApiClient first builds its services, since baseUrl is read only
            // then.
            System.setProperty("secureshieldvpn.server", it.url())
            System.setProperty("androidnetworking.redirect", "https://checkip.amazonaws.com/=${it.url()}checkip")
        }
    }

    fun stopServer() {
        server?.close()
        server = null
    }

    fun idleUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // Each round advances the looper's clock by 100 ms and sleeps 5 ms of real time, so
        // background work can post its results. The timeout is measured in real time.
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** The manifest's launcher activity, started as the launcher starts it. */
    @Suppress("UNCHECKED_CAST")
    fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    fun launchToMain(): ActivityController<MainActivity> {
        startServer()
        val splash = launch().get()
        idleUntil("the splash to open MainActivity") { splash.isFinishing }
        return next(splash, MainActivity::class.java)
    }

    fun <T : Activity> next(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }
}
