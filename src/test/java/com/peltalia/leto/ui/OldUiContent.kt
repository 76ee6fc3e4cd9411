package com.peltalia.leto.ui

import android.content.Intent
import com.peltalia.leto.LetoApp
import com.peltalia.leto.StartSupport
import java.io.File
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** What the old ui.* screen tests share: content files as the old screens' downloads leave them, and start intents. */
object OldUiContent {

    /** Copies [name] of the stand-in server's item folder [folder]/[id] to the local content root, at [to] (relative). */
    fun copy(folder: String, id: String, name: String, to: String = "$folder/$id/$name"): File =
        File(StubServer.DEFAULT_DATA_FOLDER, "$folder/$id/$name")
            .copyTo(File(LetoApp.APP_CONTENT_BASE_ROOT_PATH, to), overwrite = true)

    /** The intent a screen's own startActivity(...) builds. */
    fun startedIntent(start: () -> Unit): Intent {
        start()
        return shadowOf(StartSupport.app()).nextStartedActivity
    }
}
