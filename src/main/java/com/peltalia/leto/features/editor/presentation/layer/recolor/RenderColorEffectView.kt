/*
 * Renders a preview tile that shows a bitmap with a blend mode and a color effect applied. The
 * setters push values into LiveData. Once the view is attached and has a lifecycle owner,
 * observers redraw whenever the image, mode or color changes. They also switch between progress
 * bar, image and error according to viewState. Each draw cancels the previous render, computes the
 * blend off the main thread and swaps the result in, recycling the bitmap it replaces. Detaching
 * cancels work and frees the rendered bitmap, and the next attach renders it again.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.peltalia.leto.databinding.ViewRenderColorEffectBinding
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.peltalia.leto.utils.safeRecycle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RenderColorEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the bound layout becomes this LinearLayout's
     * child.
     */
    val binding = ViewRenderColorEffectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read when the click happens, so a callback set later through setSelectionCallback still
     * takes effect.
     */
    internal var onSelected: (() -> Unit)? = null
    private val _originalImage = MutableLiveData<Bitmap?>(null)
    internal val originalImage: LiveData<Bitmap?> = _originalImage
    /**
     * Output of the last successful render, owned by this view; it is recycled when replaced or on
     * detach.
     */
    private var modifiedImage: Bitmap? = null
    private var dispose: Disposable? = null
    private val _mode = MutableLiveData<BlendMode?>(null)
    internal val mode: LiveData<BlendMode?> = _mode
    private val _viewState = MutableLiveData<RenderViewState>(RenderViewState.LOADING)
    internal val viewState: LiveData<RenderViewState> = _viewState
    private val _selected = MutableLiveData<Boolean>(false)
    internal val selected: LiveData<Boolean> = _selected
    private val _color = MutableLiveData<ColorEffect?>(null)
    internal val color: LiveData<ColorEffect?> = _color

    /**
     * Kept so a newer draw or a detach can cancel the render in flight.
     */
    private var effectJob: Job? = null

    init {
        // The view-tree lifecycle owner can only be found once attached, so otherwise the same
        // wiring is deferred to the first attach.
        if (isAttachedToWindow) {
            binding.root.setOnClickListener { onSelected?.invoke() }
            this.findViewTreeLifecycleOwner()?.let { owner ->
                originalImage.observe(owner) { draw() }
                mode.observe(owner) { draw() }
                color.observe(owner) { draw() }
                selected.observe(owner) {
                    binding.selection.isVisible = it
                }
                viewState.observe(owner) { result ->
                    binding.progressBar.isVisible = false
                    binding.renderImage.isVisible = false
                    binding.error.isVisible = false
                    when (result) {
                        RenderViewState.LOADING -> binding.progressBar.isVisible = true
                        RenderViewState.ERROR -> binding.error.isVisible = true
                        RenderViewState.IDLE -> binding.renderImage.isVisible = true
                    }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself limits the wiring to the first attach; later attaches would
                    // otherwise register duplicate observers.
                    v.removeOnAttachStateChangeListener(this)
                    binding.root.setOnClickListener { onSelected?.invoke() }
                    this@RenderColorEffectView.findViewTreeLifecycleOwner()?.let { owner ->
                        originalImage.observe(owner) { draw() }
                        mode.observe(owner) { draw() }
                        color.observe(owner) { draw() }
                        selected.observe(owner) {
                            binding.selection.isVisible = it
                        }
                        viewState.observe(owner) { result ->
                            binding.progressBar.isVisible = false
                            binding.renderImage.isVisible = false
                            binding.error.isVisible = false
                            when (result) {
                                RenderViewState.LOADING -> binding.progressBar.isVisible = true
                                RenderViewState.ERROR -> binding.error.isVisible = true
                                RenderViewState.IDLE -> binding.renderImage.isVisible = true
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // This listener stays registered and handles every attach and detach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // What the detach released is rendered again when the view comes back.
            override fun onViewAttachedToWindow(v: View) {
                // After a detach, modifiedImage is null, so reattaching re-renders from the
                // current image, mode and color.
                if (modifiedImage == null) draw()
            }
            override fun onViewDetachedFromWindow(v: View) {
                // The bitmap given through setImage belongs to the caller (the layer's image) and
                // is not recycled here.
                effectJob?.cancel()
                // The ImageView lets go of the bitmap before it is recycled, so it never draws a
                // recycled bitmap.
                binding.renderImage.setImageBitmap(null)
                dispose.safeDispose()
                modifiedImage?.safeRecycle()
                modifiedImage = null
            }
        })
        if (!isAttachedToWindow) {
            binding.renderImage.setImageBitmap(null)
            dispose.safeDispose()
            originalImage.value?.safeRecycle()
            modifiedImage?.safeRecycle()

            _originalImage.value = null
            modifiedImage = null
        }
    }

    // TODO: Remove RX
    private fun applyColorEffect(
        input: Bitmap,
        mode: BlendMode,
        color: ColorEffect
    ): Single<Bitmap> {
        return Single.create<Bitmap> { emitter ->
            try {
                val modified = GraphicsUtils.applyBlendModeOnImageWithMask(
                    source = input,
                    mode = mode,
                    color = color
                )
                emitter.onSuccess(modified)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    private fun draw() {
        val modeLocal = mode.value
        val defaultLocal = originalImage.value
        val colorLocal = color.value

        // With no source image there is nothing to render, and IDLE keeps the spinner from staying
        // on.
        if (defaultLocal == null) {
            _viewState.value = RenderViewState.IDLE
            return
        }
        // A missing mode or color leaves the current state and picture untouched until both are
        // set.
        if (modeLocal == null || colorLocal == null) return

        // Only the latest inputs win. For example, after two quick setColor calls the first job is
        // cancelled and its result is never shown.
        effectJob?.cancel()

        effectJob = CoroutineScope(Dispatchers.Main).launch {
            _viewState.value = RenderViewState.LOADING
            var modified: Bitmap? = null
            try {
                // The blend runs on Default using the captured locals, so LiveData changes made
                // meanwhile do not affect this run.
                modified = withContext(Dispatchers.Default) {
                    GraphicsUtils.applyBlendModeOnImageWithMask(
                        source = defaultLocal,
                        mode = modeLocal,
                        color = colorLocal
                    )
                }

                // Throws if the job was cancelled after the blend finished; the catch below then
                // recycles the unused result.
                ensureActive()

                // The old output is detached from the view, then recycled, and only then replaced.
                binding.renderImage.setImageBitmap(null)
                modifiedImage?.safeRecycle()
                modifiedImage = null

                // TODO: check need safe recycle here
                modifiedImage = modified
                binding.renderImage.setImageBitmap(modifiedImage)

                _viewState.value = RenderViewState.IDLE
            } catch (e: CancellationException) {
                // The exception is rethrown so the job ends as cancelled instead of showing ERROR.
                // This catch must precede the generic one because CancellationException is itself
                // an Exception.
                modified?.safeRecycle()
                throw e
            } catch (e: Exception) {
                // On failure the picture is cleared, the error is shown and the exception is
                // reported through recordCrash.
                binding.renderImage.setImageBitmap(null)
                _viewState.value = RenderViewState.ERROR
                recordCrash(e)
            }
        }
    }

    fun clearImage() {
        // Nulling the color triggers draw, which returns early while the color is null, so the
        // tile stays blank until a new color arrives; modifiedImage is kept.
        binding.renderImage.setImageBitmap(null)
        _color.value = null
    }

    fun setBlendMode(mode: BlendMode?) {
        // Assigning only on change keeps a repeated identical mode from starting a redundant
        // render.
        if (_mode.value != mode) _mode.value = mode
    }

    fun setImage(bitmap: Bitmap?) {
        // Passing the same value again does not emit, so no render is started.
        if (_originalImage.value != bitmap) _originalImage.value = bitmap
    }

    fun setSelection(select: Boolean) {
        // Always emits; the observer toggles the selection overlay.
        _selected.value = select
    }

    fun setColor(color: ColorEffect?) {
        // An unchanged color does not emit, so no render is started.
        if (_color.value != color) _color.value = color
    }

    fun setSelectionCallback(onSelected: (() -> Unit)) {
        this.onSelected = onSelected
    }
}
