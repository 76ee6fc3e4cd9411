package com.peltalia.leto.features.collage.presentation

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import com.peltalia.leto.R
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import io.reactivex.schedulers.TestScheduler
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** J20: a template with two photos is exported as a PNG of the canvas size; the sixth unpaid export opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageExportTest {

    /** The device's media store (no MediaProvider under Robolectric): keeps each inserted image as a file. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += values!!
            return Uri.withAppendedPath(uri, (inserted.size - 1).toString())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(fileOf(uri.lastPathSegment!!.toInt()).apply { parentFile!!.mkdirs() },
                ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/png"
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            val inserted = mutableListOf<ContentValues>()
            fun fileOf(index: Int) = File(StartSupport.app().cacheDir, "media/$index.png")
        }
    }

    companion object {
        private lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun serve() {
            server = StartSupport.serve()
        }

        @JvmStatic
        @AfterClass
        fun stop() = StartSupport.stop(server)
    }

    private lateinit var timer: TestScheduler

    @Before
    fun holdTimers() {
        timer = StartSupport.holdTimers()
        MediaStoreStandIn.inserted.clear()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun releaseTimers() = StartSupport.releaseTimers()

    private fun photo(name: String, color: Int): String {
        val file = File(StartSupport.app().cacheDir, name)
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file).toString()
    }

    @Test
    fun twoPhotoCollageExportsAPngAndTheSixthUnpaidExportOpensThePaywall() {
        val activity = StartSupport.startPastSplash(timer)
        // The gallery's step: the canvas screen for a template with the photos picked, through the app's router
        activity.viewModel.navigateTo(
            CollageCanvasScreen(
                "base_2_columns", CollageCanvasSize.SQUARE,
                arrayListOf(photo("a.png", 0xFFFF0000.toInt()), photo("b.png", 0xFF0000FF.toInt()))
            )
        )
        StartSupport.waitUntil { StartSupport.screen(activity) is CollageCanvasFragment }
        val fragment = StartSupport.screen(activity) as CollageCanvasFragment
        StartSupport.waitUntil { fragment.viewModel.stateLiveData().value?.hasAnyMedia == true }

        val exportBtn = fragment.requireView().findViewById<View>(R.id.exportBtn)!!
        exportBtn.performClick()
        StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exportSD)!!.performClick()
        // The screen reports success once the PNG is written and closed
        StartSupport.waitUntil { ShadowToast.getTextOfLatestToast() == StartSupport.app().getString(R.string.collage_export_success) }

        val values = MediaStoreStandIn.inserted.single()
        assertEquals("Pictures/Leto", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        val png = BitmapFactory.decodeFile(MediaStoreStandIn.fileOf(0).path)
        assertEquals(CollageCanvasSize.SQUARE.exportSize(), png.width to png.height)
        // The left cell holds the first photo, the right cell the second
        assertEquals(0xFFFF0000.toInt(), png.getPixel(100, 540))
        assertEquals(0xFF0000FF.toInt(), png.getPixel(980, 540))

        // Four more free exports, each counted when the export is asked for
        repeat(4) {
            exportBtn.performClick()
            StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
        }
        exportBtn.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
    }
}
