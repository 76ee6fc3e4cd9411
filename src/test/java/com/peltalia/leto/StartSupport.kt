package com.peltalia.leto

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.peltalia.leto.features.core.api.ApiModule
import com.peltalia.leto.features.core.api.ServerSettings
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.splash.presentation.SplashFragment
import com.peltalia.leto.features.splash.presentation.SplashViewModel
import com.peltalia.leto.utils.AppSettings
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubserver.StubServer

/** Steps the start tests and StartApp share: the stand-in server, the app's settings, waiting. */
object StartSupport {

    fun app(): LetoApp = ApplicationProvider.getApplicationContext()

    /** The settings the app reads (a fresh AppSettings on the same preferences, as Dagger gives). */
    fun settings() = AppSettings(app(), ApiModule.provideGson())

    /** Starts the stand-in server on 127.0.0.1 and points the app at it. */
    fun serve(dataFolder: Path = Paths.get(StubServer.DEFAULT_DATA_FOLDER)): StubServer =
        StubServer(dataFolder, 0).also { System.setProperty(ServerSettings.SERVER_URL_PROPERTY, it.url) }

    fun stop(server: StubServer) {
        server.stop()
        System.clearProperty(ServerSettings.SERVER_URL_PROPERTY)
    }

    /**
     * Runs the main looper until [done] holds, its clock keeping pace with real time, while
     * background work (network, Rx IO) goes on.
     */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out after $timeoutMs ms" }
            Thread.sleep(STEP.toMillis())
            shadowOf(Looper.getMainLooper()).idleFor(STEP)
        }
    }

    private val STEP = Duration.ofMillis(20)

    /**
     * Rx timers (the computation scheduler) run on the returned clock until [releaseTimers], and
     * frames wait for the looper clock (else a running animation, such as a loading spinner, moves
     * the clock on frame by frame and the app's own timers, such as the tabs' paywall, fire at once).
     */
    fun holdTimers(): TestScheduler {
        ShadowChoreographer.setPaused(true)
        return TestScheduler().also { timer -> RxJavaPlugins.setComputationSchedulerHandler { timer } }
    }

    fun releaseTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(null)
        ShadowChoreographer.setPaused(false)
    }

    /** Starts LetoMainActivity as the launcher does; once the splash shows, the app's timers run. */
    fun startAtSplash(): LetoMainActivity {
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        waitUntil { screen(activity) is SplashFragment }
        releaseTimers()
        return activity
    }

    /** Starts LetoMainActivity as the launcher does and lets the splash's wait run out on [timer]. */
    fun startPastSplash(timer: TestScheduler): LetoMainActivity {
        val activity = Robolectric.buildActivity(LetoMainActivity::class.java).setup().get()
        waitUntil { screen(activity) is SplashFragment }
        // The splash shows a moment of real time too, in which the activity's toast subscription
        // (subscribed on the IO scheduler) settles.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        check(screen(activity) is SplashFragment) { "the splash left before its wait ran out" }
        timer.advanceTimeBy(SplashViewModel.SPLASH_DELAY, TimeUnit.MILLISECONDS)
        return activity
    }

    /** The screen shown in LetoMainActivity's container. */
    fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /** True when [view] shows and lies wholly inside its window (not pushed below or beside it). */
    fun liesInWindow(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        return view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= root.width && at[1] + view.height <= root.height
    }
}
