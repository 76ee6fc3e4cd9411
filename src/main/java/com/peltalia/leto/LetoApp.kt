/*
 * Sets up the application process. onCreate first stores the application context and storage paths
 * in companion fields and prepares the cache folders, then installs an RxJava error handler. Only
 * when the process name equals the package name does it build the Dagger component and call
 * onAppCreate on each injected AppDelegate. It then wraps the previous default uncaught-exception
 * handler and memory-maps the segmentation model. The companion getters throw until onCreate has
 * set their backing fields.
 */
package com.peltalia.leto

import SurvivalHorror.sh
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.multidex.MultiDex
import androidx.work.Configuration
import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.features.core.di.DaggerAppComponent
import com.peltalia.leto.features.core.logger.Logger
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.FragmentViewCache
import com.peltalia.leto.utils.debugConsole
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.io.IOException
import java.nio.MappedByteBuffer
import javax.inject.Inject
import org.tensorflow.lite.support.common.FileUtil

class LetoApp : sh(0), HasAndroidInjector, Configuration.Provider {

    companion object {
        private var instanceContext: Context? = null
        /**
         * Non-null view of instanceContext; reading it before initAppVars has run throws a
         * NullPointerException.
         */
        val instance : Context
            get() = instanceContext!!

        private var selfieSegmentationModel: MappedByteBuffer? = null
        /**
         * Throws until loadTfLiteModels has run, which is the last step of onCreate.
         */
        val selfieModelInstance: MappedByteBuffer
            get() = selfieSegmentationModel!!

        /**
         * Content root path
         */
        var APP_CONTENT_BASE_ROOT_PATH = ""

        /**
         * Cache folder
         */
        var APP_CACHE_FOLDER: String = ""
    }

    /**
     * Like the other injected fields, this is filled only by applicationInjector, which onCreate
     * calls only in the main process.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var appDelegates: Set<@JvmSuppressWildcards AppDelegate>

    /**
     * Holds the handler that was installed before this app's handler, so failures that are not
     * filtered out still reach it.
     */
    private var defaultUEH: Thread.UncaughtExceptionHandler? = null

    @Inject
    lateinit var workerConfiguration: Configuration

    private val exceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
        debugConsole(t.name)
        debugConsole(e)

        // A matching failure is recorded and the handler returns without passing it on, so the
        // process does not crash for that case.
        if (isSamsungMagnifierBug(throwable = e)) {
            Firebase.crashlytics.recordException(e)
            return@UncaughtExceptionHandler
        }

        // do not swallow the exception. App will crash
        defaultUEH?.uncaughtException(t, e)
    }

    private fun applicationInjector() = run {
        val component = DaggerAppComponent
            .builder()
            .bindContext(this)
            .bindApplication(this)
            .build()
        component.inject(this)
        component
    }

    private fun getProcessNamePreApi28(): String? {
        val pid = android.os.Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds this process by its pid and returns null if it is not listed; a null name makes
        // isMainProcess return false.
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    private fun initAppVars(){
        instanceContext  = applicationContext
        val appContext = applicationContext
        FontsColorRepository.applicationContext = appContext
        BillingRepository.applicationContext = appContext
        createNomediaFile(applicationContext)
        FragmentViewCache.cleanUpViewCache(applicationContext)
        CommonAppUtil.clearTempFolder(appContext)
        // Falls back to an empty string when external storage is unavailable and
        // getExternalFilesDir returns null.
        APP_CONTENT_BASE_ROOT_PATH = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.path ?: "" // e.g: .../files/Documents
        APP_CACHE_FOLDER = cacheDir.absolutePath // e.g: .../cache
    }

    /**
     * See if this app is running in the main process.
     */
    private fun isMainProcess(): Boolean {
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            getProcessNamePreApi28()
        }
        return packageName == processName
    }

    private fun isSamsungMagnifierBug(throwable: Throwable): Boolean {
        // NullPointerException is itself a RuntimeException, so only RuntimeException and its
        // subclasses get past this check.
        if (throwable !is NullPointerException && throwable !is RuntimeException) {
            return false
        }
        // Get the throwable causes as a Sequence
        val causes = generateSequence<Throwable>(throwable) { it.cause }

        // Check if any cause is a NullPointerException thrown from Magnifier.getPosition
        return causes.any { cause ->
            cause is NullPointerException &&
                    cause.stackTrace.any { element ->
                        element.className == "android.widget.Magnifier" && element.methodName == "getPosition"
                    }
        }
    }

    private fun loadTfLiteModels() {
        selfieSegmentationModel = FileUtil.loadMappedFile(this, "selfiesegmentation.tflite")
    }

    /**
     * Dagger Android resolves injectors for components through this dispatcher.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    // WorkManager starts on demand with the Dagger worker factory (the manifest drops its default
    // initializer).
    override val workManagerConfiguration: Configuration
        get() = workerConfiguration

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Creating the .nomedia file in the cache directory
     */
    fun createNomediaFile(context: Context): Boolean {
        // Returns true when the marker already exists or was just created. It returns false when
        // there is no cache directory or creation throws IOException.
        val cacheDir = context.cacheDir ?: return false
        val nomediaFile = File(cacheDir, ".nomedia")
        return try {
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile()
            } else {
                true
            }
        } catch (e: IOException) {
            false
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before injection so the companion paths and repository contexts are set first.
        initAppVars() // Setup global variables
        RxJavaPlugins.setErrorHandler { throwable: Throwable ->
            // In order not to crash app in onError() method
            Firebase.crashlytics.recordException(throwable)
        }
        // Processes other than the main one skip the dependency graph and the delegates.
        if(isMainProcess()){
            applicationInjector() // Initialize dependency injections
            appDelegates.forEach{it.onAppCreate()}

        }
        Logger.writeDeviceInfo() // Output device info
        // Captured after the delegates have run, so a handler installed during injection becomes
        // the fallback.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        // Runs in every process, not only the main one.
        loadTfLiteModels()
    }




}
