package com.peltalia.leto.features.core.logger

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * The app's Timber tree. Debug and verbose lines (HTTP logs among them) stay out of the log file;
 * info and warnings are written to it; an error with a throwable is written as a crash and handed
 * to Crashlytics, which is how recordCrash reaches it.
 */
class CrashReportingTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (t != null && priority >= Log.ERROR) {
            Logger.writeCrash(t)
            FirebaseCrashlytics.getInstance().recordException(t)
        } else {
            Logger.writeLog(if (tag != null) "$tag: $message" else message)
        }
    }
}
