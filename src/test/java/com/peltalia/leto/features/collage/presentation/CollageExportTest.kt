package com.peltalia.leto.features.collage.presentation

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltalia.leto.R
import com.peltalia.leto.ServedTest
import com.peltalia.leto.StartSupport
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.collage.presentation.canvas.CollageCanvasView
import com.peltalia.leto.features.collage.presentation.gallery.CollageTemplateThumbnailView
import com.peltalia.leto.features.main.LetoMainActivity
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment
import com.peltalia.leto.features.splash.presentation.SplashFragment
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A template with two photos is exported as a PNG of the canvas size; the sixth unpaid export opens the paywall;
 * the canvas shows divider and corners as the HD export has them; a blurred cell exports as the canvas shows it; a text collage is made from an overlay.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageExportTest : ServedTest() {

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

    /** Vertical black and white stripes, 4 px each: sharp they stand side by side, blurred they give an even grey. */
    private fun stripes(name: String): String {
        val file = File(StartSupport.app().cacheDir, name)
        Bitmap.createBitmap(IntArray(120 * 80) { if (it % 120 / 4 % 2 == 0) Color.BLACK else Color.WHITE }, 120, 80, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        return Uri.fromFile(file).toString()
    }

    /** The gallery's step: the canvas screen for a template with the photos picked, through the app's router. */
    private fun openCanvas(activity: LetoMainActivity, templateId: String, photos: List<String>): CollageCanvasFragment {
        // Past the splash's own step (the onboarding), which would otherwise land on top later
        StartSupport.waitUntil { StartSupport.screen(activity) !is SplashFragment }
        activity.viewModel.navigateTo(CollageCanvasScreen(templateId, CollageCanvasSize.SQUARE, ArrayList(photos)))
        StartSupport.waitUntil { (StartSupport.screen(activity) as? CollageCanvasFragment)?.viewModel?.template?.id == templateId }
        val fragment = StartSupport.screen(activity) as CollageCanvasFragment
        StartSupport.waitUntil { fragment.viewModel.stateLiveData().value?.hasAnyMedia == true }
        return fragment
    }

    /** Export in standard quality (or [quality]); the screen reports success once the PNG is written and closed. */
    private fun export(fragment: CollageCanvasFragment, quality: Int = R.id.exportSD): Bitmap {
        ShadowToast.reset()
        fragment.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(quality)!!.performClick()
        StartSupport.waitUntil { ShadowToast.getTextOfLatestToast() == StartSupport.app().getString(R.string.collage_export_success) }
        return BitmapFactory.decodeFile(MediaStoreStandIn.fileOf(MediaStoreStandIn.inserted.size - 1).path)
    }

    /** Whether the row through (fx, fy) (fractions of the picture) is an even grey over a fifth of the width. */
    private fun blurry(picture: Bitmap, fx: Float, fy: Float): Boolean {
        val reds = ((fx - 0.1f) * picture.width).toInt().until(((fx + 0.1f) * picture.width).toInt())
            .map { Color.red(picture.getPixel(it, (fy * picture.height).toInt())) }
        return reds.max() - reds.min() < 100
    }

    @Test
    fun twoPhotoCollageExportsAPngAndTheSixthUnpaidExportOpensThePaywall() {
        val activity = StartSupport.startPastSplash(timer)
        val fragment = openCanvas(activity, "base_2_columns", listOf(photo("a.png", 0xFFFF0000.toInt()), photo("b.png", 0xFF0000FF.toInt())))
        val png = export(fragment)

        val values = MediaStoreStandIn.inserted.single()
        assertEquals("Pictures/Leto", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals(CollageCanvasSize.SQUARE.exportSize(), png.width to png.height)
        // The left cell holds the first photo, the right cell the second
        assertEquals(0xFFFF0000.toInt(), png.getPixel(100, 540))
        assertEquals(0xFF0000FF.toInt(), png.getPixel(980, 540))

        // Four more free exports, each counted when the export is asked for
        val exportBtn = fragment.requireView().findViewById<View>(R.id.exportBtn)!!
        repeat(4) {
            exportBtn.performClick()
            StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
        }
        exportBtn.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
    }

    @Test
    fun theCanvasShowsDividerAndCornersInTheHdExportsProportions() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        fragment.viewModel.setDividerThickness(10f)
        fragment.viewModel.setCornerRadius(30f)
        val canvas = fragment.requireView().findViewById<CollageCanvasView>(R.id.collageCanvas)!!
        StartSupport.waitUntil { canvas.width > 0 }
        val shown = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888).also { canvas.draw(Canvas(it)) }
        val png = export(fragment, R.id.exportHD)
        // The divider's share of the middle row (what is neither photo), and the corner cut (30 of 120: a quarter of the width)
        fun divider(b: Bitmap) = (0 until b.width).count { b.getPixel(it, b.height / 2) !in listOf(Color.RED, Color.BLUE) } / b.width.toFloat()
        assertEquals(divider(png), divider(shown), 2f / canvas.width)
        assertEquals(0, Color.alpha(png.getPixel(png.width * 3 / 100, png.height * 3 / 100)))
        assertEquals(0, Color.alpha(shown.getPixel(canvas.width * 3 / 100, canvas.height * 3 / 100)))
    }

    @Test
    fun aPhotoPannedOnTheCanvasExportsWhereTheCanvasShowsIt() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        val canvas = fragment.requireView().findViewById<CollageCanvasView>(R.id.collageCanvas)!!
        StartSupport.waitUntil { canvas.width > 0 }
        // The red share of the left cell's middle column: a drag down by a fifth of the canvas bares its top
        fun red(b: Bitmap) = (0 until b.height).count { b.getPixel(b.width / 4, it) == Color.RED } / b.height.toFloat()
        fun shown() = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888).also { canvas.draw(Canvas(it)) }
        val (x, y) = canvas.width / 4f to canvas.height / 2f
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to canvas.height / 5f, MotionEvent.ACTION_UP to canvas.height / 5f).forEach { (action, dy) ->
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y + dy, 0))
        }
        StartSupport.waitUntil { red(shown()) < 0.9f }
        assertEquals(red(shown()), red(export(fragment)), 0.02f)
    }

    @Test
    fun blurredCellsExportAsTheCanvasShowsThemAndATextCollageIsMade() {
        val activity = StartSupport.startPastSplash(timer)
        // Cell centres as fractions of the square canvas, and the cell blurred through its menu (a long press)
        val centres = mapOf(
            "base_2_columns" to mapOf("A" to (0.25f to 0.5f), "B" to (0.75f to 0.5f)),
            "base_1_plus_2" to mapOf("A" to (0.5f to 0.3f), "B" to (0.25f to 0.8f), "C" to (0.75f to 0.8f)),
        )
        for ((templateId, cells) in centres) {
            val fragment = openCanvas(activity, templateId, cells.keys.map { stripes("$templateId$it.png") })
            val canvas = fragment.requireView().findViewById<CollageCanvasView>(R.id.collageCanvas)!!
            val (bx, by) = cells.getValue("B")
            // Laid out, its cells placed
            StartSupport.waitUntil { canvas.width > 0 && canvas.cellAt(bx * canvas.width, by * canvas.height) == "B" }
            val down = SystemClock.uptimeMillis()
            canvas.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bx * canvas.width, by * canvas.height, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            canvas.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bx * canvas.width, by * canvas.height, 0))
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.menuBlur)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val shown = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888).also { canvas.draw(Canvas(it)) }
            val png = export(fragment)
            cells.forEach { (cell, centre) ->
                assertEquals("$templateId $cell on the canvas", cell == "B", blurry(shown, centre.first, centre.second))
                assertEquals("$templateId $cell in the export", cell == "B", blurry(png, centre.first, centre.second))
            }
        }

        // A text collage: photo A above the overlay's band, photo B below it, the band in the text colour
        val text = openCanvas(activity, "text_placeholder_band", listOf(photo("t1.png", 0xFFFF0000.toInt()), photo("t2.png", 0xFF0000FF.toInt())))
        StartSupport.waitUntil { text.viewModel.textOverlayManager.textOverlayImage != null }
        val png = export(text)
        assertEquals(0xFFFF0000.toInt(), png.getPixel(540, 100))
        assertEquals(Color.WHITE, png.getPixel(540, 540))
        assertEquals(0xFF0000FF.toInt(), png.getPixel(540, 1000))
    }

    @Test
    fun theCollageOutlivesAVisitToThePaywall() {
        val activity = StartSupport.startPastSplash(timer)
        val fragment = openCanvas(activity, "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        // The free exports spent, export opens the paywall; back from it the canvas still shows the photos
        repeat(5) { StartSupport.settings().consumeCollageExport() }
        fragment.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { StartSupport.screen(activity) === fragment && fragment.view != null }
        val canvas = fragment.requireView().findViewById<CollageCanvasView>(R.id.collageCanvas)!!
        StartSupport.waitUntil { canvas.width > 0 && canvas.cellAt(canvas.width / 4f, canvas.height / 2f) == "A" }
        val shown = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888).also { canvas.draw(Canvas(it)) }
        assertEquals(Color.RED, shown.getPixel(canvas.width / 4, canvas.height / 2))
    }

    @Test
    fun aCustomTextCollageLeftWithoutTextExportsItsPhoto() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "custom_text", listOf(photo("c1.png", Color.RED), photo("c2.png", Color.BLUE)))
        // The text sheet closed with no text: the canvas shows photo A alone, and so does the export
        ShadowDialog.getLatestDialog()?.dismiss()
        assertEquals(Color.RED, export(fragment).getPixel(540, 540))
    }

    @Test
    fun aGreyPhotoOfATextCollageExportsGrey() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "text_placeholder_band", listOf(photo("g1.png", Color.RED), photo("g2.png", Color.BLUE)))
        StartSupport.waitUntil { fragment.viewModel.textOverlayManager.textOverlayImage != null }
        val canvas = fragment.requireView().findViewById<CollageCanvasView>(R.id.collageCanvas)!!
        StartSupport.waitUntil { canvas.width > 0 }
        // Photo A (the upper half) made grey through its menu, a long press
        val down = SystemClock.uptimeMillis()
        canvas.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, canvas.width / 2f, canvas.height / 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        canvas.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, canvas.width / 2f, canvas.height / 10f, 0))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menuGrayscale)!!.performClick()
        val top = export(fragment).getPixel(540, 100)
        assertEquals(listOf(Color.red(top), Color.red(top)), listOf(Color.green(top), Color.blue(top)))
    }

    @Test
    fun aSizePickedOnTheCanvasOutlivesAVisitToThePaywall() {
        val activity = StartSupport.startPastSplash(timer)
        val fragment = openCanvas(activity, "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        // Stories picked in the size sheet (after its handle, the sizes in their order)
        fragment.requireView().findViewById<View>(R.id.sizeSelector)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!
        (sheet.getChildAt(0) as ViewGroup).getChildAt(1 + CollageCanvasSize.STORIES.ordinal).performClick()
        repeat(5) { StartSupport.settings().consumeCollageExport() }
        fragment.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { StartSupport.screen(activity) === fragment && fragment.view != null }
        assertEquals(CollageCanvasSize.STORIES.localizedLabel, fragment.requireView().findViewById<TextView>(R.id.sizeSelector)!!.text.toString())
    }

    /** Puts a media store in place whose insert answers with [insert]. */
    private fun registerMediaStore(insert: () -> Uri?) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: Uri, values: ContentValues?): Uri? = insert()
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri) = "image/png"
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
    }

    @Test
    fun anExportTheMediaStoreRefusesIsReportedAsAnError() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        // A media store that gives no URI for the new image
        registerMediaStore { null }
        fragment.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exportSD)!!.performClick()
        val outcomes = listOf(R.string.collage_export_success, R.string.collage_export_error).map { StartSupport.app().getString(it) }
        StartSupport.waitUntil { ShadowToast.getTextOfLatestToast() in outcomes }
        assertEquals(outcomes[1], ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anExportTheMediaStoreFailsWithAnUncheckedErrorIsReportedAsAnError() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        // A media store whose volume is gone: insert throws IllegalArgumentException
        registerMediaStore { throw IllegalArgumentException("Volume external_primary not found") }
        fragment.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.exportSD)!!.performClick()
        StartSupport.waitUntil { ShadowToast.getTextOfLatestToast() == StartSupport.app().getString(R.string.collage_export_error) }
    }

    @Test
    fun theFavouriteIconFollowsTheSizePickedOnTheCanvas() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "base_2_columns", listOf(photo("a.png", Color.RED), photo("b.png", Color.BLUE)))
        // The template made a favourite in Square; Stories picked in the size sheet is not one
        val favoriteBtn = fragment.requireView().findViewById<android.widget.ImageButton>(R.id.favoriteBtn)!!
        favoriteBtn.performClick()
        fragment.requireView().findViewById<View>(R.id.sizeSelector)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!
        (sheet.getChildAt(0) as ViewGroup).getChildAt(1 + CollageCanvasSize.STORIES.ordinal).performClick()
        assertEquals(R.drawable.ic_favorite_uncheck, shadowOf(favoriteBtn.drawable).createdFromResId)
    }

    @Test
    fun theTemplateGalleryDrawsItsPreviewsAndKeepsItsColumnsAndHiddenPreviewsWhenItComesBack() {
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) !is SplashFragment }
        activity.viewModel.navigateTo(CollageScreen())
        StartSupport.waitUntil { (StartSupport.screen(activity) as? CollageEditorFragment)?.view != null }
        val gallery = StartSupport.screen(activity) as CollageEditorFragment
        val shown = gallery.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.templateGrid)!!
        // The first photo template's thumbnail, previews shown: its cells are opaque pictures, not the see-through outlines
        val thumbnail = { (0 until shown.childCount).map { shown.getChildAt(it) }.filterIsInstance<CollageTemplateThumbnailView>()
            .firstOrNull { v -> v.width > 0 && v.template!!.let { !it.isTextTemplate && !it.isCustomText } } }
        StartSupport.waitUntil { thumbnail() != null }
        val drawn = thumbnail()!!.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
        val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
        assertTrue(pixels.count { Color.alpha(it) == 255 } > pixels.size / 2)
        gallery.requireView().findViewById<View>(R.id.gridToggleBtn)!!.performClick()
        gallery.requireView().findViewById<View>(R.id.togglePreviewBtn)!!.performClick()
        // To a template's canvas and back by its back arrow: the gallery's view is made again, still in 3 columns,
        // its preview button showing the previews hidden
        activity.viewModel.navigateTo(CollageCanvasScreen("base_2_columns", CollageCanvasSize.SQUARE))
        StartSupport.waitUntil { (StartSupport.screen(activity) as? CollageCanvasFragment)?.view != null }
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.backBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) === gallery && gallery.view != null }
        val grid = gallery.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.templateGrid)!!
        assertEquals(3, (grid.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        val toggle = gallery.requireView().findViewById<android.widget.ImageButton>(R.id.togglePreviewBtn)!!
        assertEquals(R.drawable.ic_editor_layer_invisible, shadowOf(toggle.drawable).createdFromResId)
    }

    @Test
    fun aCustomTextCollageBackFromThePaywallOpensNoTextSheetAgain() {
        val activity = StartSupport.startPastSplash(timer)
        val fragment = openCanvas(activity, "custom_text", listOf(photo("c1.png", Color.RED), photo("c2.png", Color.BLUE)))
        // The text sheet of the new collage closed; the free exports spent, export opens the paywall, and back
        StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        repeat(5) { StartSupport.settings().consumeCollageExport() }
        fragment.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        StartSupport.waitUntil { StartSupport.screen(activity) is PaywallSegmentFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        StartSupport.waitUntil { StartSupport.screen(activity) === fragment && fragment.view != null }
        // A second for the view made again to run what it posted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anExportTappedOnAnEmptyCollageSpendsNoFreeExport() {
        val activity = StartSupport.startPastSplash(timer)
        StartSupport.waitUntil { StartSupport.screen(activity) !is SplashFragment }
        activity.viewModel.navigateTo(CollageCanvasScreen("base_2_columns", CollageCanvasSize.SQUARE))
        StartSupport.waitUntil { (StartSupport.screen(activity) as? CollageCanvasFragment)?.view != null }
        // No photo yet: export asks for one, and the five free exports stay
        StartSupport.screen(activity)!!.requireView().findViewById<View>(R.id.exportBtn)!!.performClick()
        assertEquals(StartSupport.app().getString(R.string.collage_export_no_media), ShadowToast.getTextOfLatestToast())
        assertEquals(5, StartSupport.settings().getCollageExportsRemaining())
    }

    @Test
    fun aFontPickedInTheTextSheetDrawsTheTextInItsOwnFace() {
        val fragment = openCanvas(StartSupport.startPastSplash(timer), "custom_text", listOf(photo("c1.png", Color.RED), photo("c2.png", Color.BLUE)))
        // The text typed in the new collage's sheet, Done with the first font; then the sheet again, the second font, Done
        fun textDone(font: Int): Bitmap {
            val before = fragment.viewModel.textOverlayManager.textOverlayImage
            StartSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val sheet = ShadowDialog.getLatestDialog()
            val fonts = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fontGrid)!!
            StartSupport.waitUntil { fonts.childCount > font }
            fonts.getChildAt(font).performClick()
            sheet.findViewById<android.widget.EditText>(R.id.textInput)!!.setText("Leto")
            sheet.findViewById<View>(R.id.doneBtn)!!.performClick()
            StartSupport.waitUntil { fragment.viewModel.textOverlayManager.textOverlayImage.let { it != null && it !== before } }
            return fragment.viewModel.textOverlayManager.textOverlayImage!!
        }
        val first = textDone(0)
        fragment.requireView().findViewById<View>(R.id.textEditBtn)!!.performClick()
        assertTrue(!textDone(1).sameAs(first))
    }
}
