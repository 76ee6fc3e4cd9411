package com.peltalia.leto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.splash.presentation.SplashFragment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in Robolectric, its host (README "Start"; not a test: Surefire's default patterns
 * leave it out). It serves the app's servers from the stand-in server on 127.0.0.1, starts LetoApp
 * and LetoMainActivity as the launcher does, waits out the splash in real time, then prints the
 * first screen's visible texts and writes them and a PNG of the screen to <build dir>/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : ServedTest() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        StartSupport.waitUntil { StartSupport.screen(activity) is SplashFragment }
        StartSupport.waitUntil(timeoutMs = 20_000) {
            StartSupport.screen(activity).let { it != null && it !is SplashFragment }
        }
        // A second for the first screen to load and lay out.
        val settle = System.currentTimeMillis() + 1_000
        StartSupport.waitUntil { System.currentTimeMillis() > settle }

        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        // The build folder (target/ by default) is where Robolectric's resources.ap_ lies.
        val config = java.util.Properties().apply {
            StartApp::class.java.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties")!!.use { load(it) }
        }
        val out = File(File(config.getProperty("android_resource_apk")).parentFile, "start")
        out.mkdirs()
        val report = buildString {
            appendLine("First screen: ${StartSupport.screen(activity)!!::class.java.simpleName}")
            appendLine("Visible texts:")
            texts.forEach { appendLine("  $it") }
        }
        File(out, "visible-texts.txt").writeText(report)
        print(report)

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${File(out, "screen.png").absolutePath}")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
