/*
 * start launches the splash, shows it, idles until it finishes, prints the server names it saved,
 * and shows the MainActivity it started. show prints every visible non-empty text in the window,
 * then draws the decor view into an ARGB bitmap that it writes as a PNG. texts walks the view tree
 * depth first.
 */
package com.branenor.secureshieldvpn

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branenor.secureshieldvpn.activity.MainActivity
import com.branenor.secureshieldvpn.utils.PrefsUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): the app from its launcher activity, under
 * Robolectric, against the API server stand-in serving the sample data of stubs/data, until
 * MainActivity shows. Prints what each screen shows and saves a picture of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppDriver.startServer()
        val splash = AppDriver.launch().get()
        show("splash", splash)
        // Finishing is the sign that the splash has started MainActivity, which next then picks
        // up.
        AppDriver.idleUntil("the splash to open MainActivity", 30_000) { splash.isFinishing }
        println("saved free servers: ${PrefsUtils.freeServers.map { it.name }}, premium: ${PrefsUtils.premiumServers.map { it.name }}")
        show("main", AppDriver.next(splash, MainActivity::class.java).get())
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root)
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either side
        // is 0. Real pixels come from the NATIVE graphics mode set on the class.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: $file")
    }

    private fun texts(view: View) {
        // A view that is not VISIBLE hides its whole subtree, so nothing below it is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("   ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
