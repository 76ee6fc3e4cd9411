package com.peltalia.leto.features.editor.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.widget.FrameLayout
import com.peltalia.leto.features.editor.domain.ExportEditorImage
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.gesture.MultiTouchListener
import com.peltalia.leto.features.editor.presentation.views.gesture.OnGestureInteract
import com.peltalia.leto.utils.resize
import com.peltalia.leto.utils.safeRecycle
import java.io.File
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * One layer on the editor canvas: shows the layer's asset, with the effects the exported image
 * draws, inside the canvas frame at the object's position and size (fractions of the canvas), and
 * turns touches into updated copies of the object for the listener. A hidden layer stays in the
 * view tree but is not shown.
 */
@SuppressLint("ViewConstructor")
class EditorContentView(
    context: Context,
    obj: SceneObject,
    private val listener: OnEditorContentViewAction,
) : FrameLayout(context) {

    var `object`: SceneObject = obj
        private set

    /** Set while the inline text editor shows this layer's text in its own views. */
    var isInlineEditingHidden: Boolean = false
        set(value) {
            field = value
            applyVisibility()
        }

    private var sourceBitmap: Bitmap? = null
    /** The layer with its effects, its top-left at effectLeft, effectTop from the layer's (in pixels of the layerWidth x layerHeight layer bitmap). */
    private var effectBitmap: Bitmap? = null
    private var effectLeft = 0f
    private var effectTop = 0f
    private var layerWidth = 1
    private var layerHeight = 1
    private var renderedEffects: List<Any?>? = null
    private val effectPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val gestures = MultiTouchListener()
    /** The layer as a touch found it: a tap that changed nothing writes nothing (the view may still hold an older save). */
    private var objectAtDown: SceneObject? = null

    init {
        loadAsset()
        gestures.setOnInteractListener(object : OnGestureInteract {
            override fun onTransformation() {}
            override fun onMove(x: Float, y: Float) {
                if (`object`.lock) return
                val (canvasW, canvasH) = listener.requestCanvasSize()
                if (canvasW <= 0 || canvasH <= 0) return
                val (px, py) = `object`.position
                `object` = `object`.copy(position = Pair(px + x / canvasW, py + y / canvasH))
                val (snapX, snapY) = listener.checkSnapGuides(`object`)
                if (snapX != null || snapY != null) {
                    `object` = `object`.copy(position = Pair(snapX ?: `object`.position.first, snapY ?: `object`.position.second))
                }
                applyLayout()
            }
            override fun onScale(scale: Float) {
                if (`object`.lock) return
                val (w, h) = `object`.size
                `object` = `object`.copy(size = Pair(w * scale, h * scale))
                applyLayout()
            }
            override fun onRotate(rotation: Float) {
                if (`object`.lock) return
                val t = `object`.transformation
                `object` = `object`.copy(transformation = t.copy(angle = t.angle + rotation))
                applyLayout()
            }
            override fun onActionDown() {
                objectAtDown = `object`
                listener.onObjectSelect(`object`.id)
                listener.onViewInteract(true)
            }
            override fun onActionUp() {
                listener.hideSnapGuides()
                listener.onViewInteract(false)
                if (`object` != objectAtDown) listener.onObjectUpdate(`object`)
            }
            override fun onActionCancel() {
                listener.hideSnapGuides()
                listener.onViewInteract(false)
            }
            override fun onLongClick() {
                listener.onObjectLongPress(`object`, this@EditorContentView)
            }
        })
        setGestureEnabled(true)
        applyVisibility()
    }

    fun getObjectId(): String = `object`.id

    /** Takes a new state of the same layer, e.g. after the scene was saved, and redraws it. */
    fun updateObject(obj: SceneObject) {
        val assetChanged = obj.assetPath != `object`.assetPath
        `object` = obj
        if (assetChanged) loadAsset() else if (effectsOf(obj) != renderedEffects) showBitmap()
        applyVisibility()
        applyLayout()
    }

    fun setGestureEnabled(enabled: Boolean) {
        setOnTouchListener(if (enabled) gestures else null)
    }

    /** A live preview of the opacity; 0..1. */
    fun applyOpacity(opacity: Float) {
        `object` = `object`.copy(opacity = opacity)
        alpha = opacity
    }

    /** A live preview of the blur radius; 0 shows the asset unblurred. */
    fun applyBlurEffect(radius: Int) {
        `object` = `object`.copy(blur = radius.toFloat())
        showBitmap()
    }

    /**
     * Lays the view out inside its parent from the object's fractions of the canvas (the height,
     * like the width, a fraction of the canvas width), and keeps the object's absolutePosition:
     * the top-left of the drawn, rotated bounds in thousandths of the canvas, where the exported
     * image places the layer.
     */
    fun applyLayout() {
        val (canvasW, canvasH) = listener.requestCanvasSize()
        val w = (`object`.size.first * canvasW).toInt().coerceAtLeast(1)
        val h = (`object`.size.second * canvasW).toInt().coerceAtLeast(1)
        if (canvasW > 0 && canvasH > 0) {
            val angle = Math.toRadians(`object`.transformation.angle)
            val boundsW = abs(w * cos(angle)) + abs(h * sin(angle))
            val boundsH = abs(w * sin(angle)) + abs(h * cos(angle))
            `object` = `object`.copy(
                absolutePosition = Pair(
                    (`object`.position.first * canvasW + (w - boundsW) / 2) * 1000.0 / canvasW,
                    (`object`.position.second * canvasH + (h - boundsH) / 2) * 1000.0 / canvasH
                )
            )
        }
        val lp = (layoutParams as? LayoutParams) ?: LayoutParams(w, h)
        lp.width = w
        lp.height = h
        layoutParams = lp
        x = (`object`.position.first * canvasW).toFloat()
        y = (`object`.position.second * canvasH).toFloat()
        rotation = `object`.transformation.angle.toFloat()
        rotationX = `object`.rotationX
        rotationY = `object`.rotationY
        alpha = `object`.opacity
    }

    private fun applyVisibility() {
        visibility = if (`object`.visible && !isInlineEditingHidden) VISIBLE else INVISIBLE
    }

    private fun loadAsset() {
        val file = File(listener.getProjectAssetPath(`object`.assetPath))
        sourceBitmap = if (file.isFile) BitmapFactory.decodeFile(file.absolutePath) else null
        showBitmap()
    }

    /** What the drawn effects depend on besides the asset. */
    private fun effectsOf(o: SceneObject) = listOf(
        o.size, o.shadow, o.outline, o.noise, o.photoFilter, o.mask, o.glass, o.blendModeType, o.blur, o.cornerRadiusPercent,
    )

    /**
     * Renders the layer with the export's own effects at the size the export gives it on the
     * scene's canvas (the layer box's ratio); the view itself scales, turns, tilts and fades it.
     */
    private fun showBitmap() {
        renderedEffects = effectsOf(`object`)
        effectBitmap = null
        effectPaint.blendMode = `object`.blendModeType?.toAndroidBlendMode()
        val source = sourceBitmap ?: return invalidate()
        val sceneCanvas = listener.requestSceneCanvasSize() ?: return invalidate()
        val pieces = ExportEditorImage.renderSceneObject(
            `object`.copy(transformation = `object`.transformation.copy(scale = 1.0, angle = 0.0)),
            source.copy(source.config ?: Bitmap.Config.ARGB_8888, false).resize(
                Point((`object`.size.first * sceneCanvas.width).toInt().coerceAtLeast(1), (`object`.size.second * sceneCanvas.width).toInt().coerceAtLeast(1))
            ) { it.safeRecycle() },
            sceneCanvas,
            listener.requestCanvasSize().first,
        )
        val layer = pieces.lastOrNull()?.first ?: return invalidate()
        layerWidth = layer.width
        layerHeight = layer.height
        effectLeft = pieces.minOf { it.second }
        effectTop = pieces.minOf { it.third }
        val result = Bitmap.createBitmap(
            ceil(pieces.maxOf { it.second + it.first.width } - effectLeft).toInt(),
            ceil(pieces.maxOf { it.third + it.first.height } - effectTop).toInt(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(result)
        pieces.forEach { (piece, x, y) ->
            canvas.drawBitmap(piece, x - effectLeft, y - effectTop, null)
            piece.safeRecycle()
        }
        effectBitmap = result
        invalidate()
    }

    /** The opacity is drawn by the effect paint, with the blend mode, not in a layer of its own. */
    override fun onSetAlpha(alpha: Int): Boolean {
        effectPaint.alpha = alpha
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        effectBitmap?.let {
            canvas.save()
            canvas.scale(width.toFloat() / layerWidth, height.toFloat() / layerHeight)
            canvas.drawBitmap(it, effectLeft, effectTop, effectPaint)
            canvas.restore()
        }
        super.dispatchDraw(canvas)
    }
}
