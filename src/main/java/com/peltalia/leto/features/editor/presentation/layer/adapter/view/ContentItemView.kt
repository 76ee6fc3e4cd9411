/*
 * Shows one content bitmap with an optional color effect, switching between a progress bar, an
 * error view and the image. The bitmap and the (ColorEffect, BlendMode) pair are held in LiveData.
 * Once a view-tree lifecycle owner is found, a change to either one calls draw(), which cancels
 * the previous job and runs the blend on an IO thread. The result comes back on the main thread
 * and sets viewState, whose observer toggles the three child views. Detaching cancels the pending
 * job, and the setters must run on the main thread because they use setValue.
 */
package com.peltalia.leto.features.editor.presentation.layer.adapter.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewContentItemViewBinding
import com.peltalia.leto.features.fonts.domain.model.ColorEffect
import com.peltalia.leto.utils.GraphicsUtils
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.safeDispose
import com.peltalia.leto.utils.safeRecycle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional

class ContentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    
    /**
     * Inflated and attached to this layout at construction, and public so the child views can be
     * reached from outside.
     */
    val binding = ViewContentItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Null means no effect, and applyEffectColor then returns the original bitmap unchanged.
     */
    private val _colorMode = MutableLiveData<Pair<ColorEffect, BlendMode>?>(null)
    private val colorMode: LiveData<Pair<ColorEffect, BlendMode>?> = _colorMode
    
    /**
     * While this is null, every draw ends in ERROR because applyEffectColor emits an empty
     * Optional.
     */
    private val _originalImage = MutableLiveData<Bitmap?>(null)
    private val originalImage: LiveData<Bitmap?> = _originalImage
    
    /**
     * Starts as LOADING, so the progress bar shows from the first observation until a draw
     * finishes.
     */
    private val _viewState = MutableLiveData(ContentViewState.LOADING)
    private val viewState: LiveData<ContentViewState> = _viewState
    
    /**
     * Handle of the running effect job, replaced by each draw and disposed on detach.
     */
    private var dispose: Disposable? = null
    
    private var modifiedImage: Bitmap? = null
    
    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.content_padding)
        this.setPadding(padding, padding, padding, padding)
        
        binding.image.adjustViewBounds = true
        
        // The observers need a view-tree lifecycle owner, so registering them waits for the first
        // attach. The listener removes itself, so the observers are added only once.
        if (!isAttachedToWindow) {
            this.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        this@ContentItemView.removeOnAttachStateChangeListener(this)
                        
                        // If no owner is found, nothing is observed and the setters change values
                        // without redrawing.
                        this@ContentItemView.findViewTreeLifecycleOwner()?.also {
                            // Both LiveData hold a value from construction, so observing them
                            // fires draw at once, and the second call cancels the first job.
                            colorMode.observe(it) { draw() }
                            originalImage.observe(it) { draw() }
                            // Each state first hides all three children and then shows only the
                            // one that matches it.
                            viewState.observe(it) { state ->
                                binding.image.visibility = View.INVISIBLE
                                binding.progressBar.visibility = View.GONE
                                binding.error.visibility = View.GONE
                                
                                when (state) {
                                    ContentViewState.ERROR -> {
                                        binding.error.visibility = View.VISIBLE
                                    }
                                    ContentViewState.IDLE -> {
                                        binding.image.visibility = View.VISIBLE
                                    }
                                    ContentViewState.LOADING -> {
                                        binding.progressBar.visibility = View.VISIBLE
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    
                    override fun onViewDetachedFromWindow(v: View) {
                        /* no-op */
                    }
                })
        } else {
            // Same registration as above, for a view that is already attached when constructed.
            this.findViewTreeLifecycleOwner()?.also {
                colorMode.observe(it) { draw() }
                originalImage.observe(it) { draw() }
                viewState.observe(it) { state ->
                    binding.image.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.error.visibility = View.GONE
                    
                    when (state) {
                        ContentViewState.ERROR -> {
                            binding.error.visibility = View.VISIBLE
                        }
                        ContentViewState.IDLE -> {
                            binding.image.visibility = View.VISIBLE
                        }
                        ContentViewState.LOADING -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
            }
        }
        
        if (!isAttachedToWindow) {
            dispose?.safeDispose()
            modifiedImage?.safeRecycle()
            // Leaving the window cancels any pending effect job; a cancelled job is started
            // again when the view comes back.
            this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // A null handle fails this check, and so does a finished job, because its
                    // state is already IDLE or ERROR.
                    if (_viewState.value == ContentViewState.LOADING && dispose?.isDisposed == true) {
                        draw()
                    }
                }
                override fun onViewDetachedFromWindow(v: View) {
                    dispose?.safeDispose()
                    modifiedImage?.safeRecycle()
                }
            })
        } else {
            // This listener removes itself on the first detach, so only that detach cancels the
            // job and a later reattach does not redraw.
            this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }
                override fun onViewDetachedFromWindow(v: View) {
                    this@ContentItemView.removeOnAttachStateChangeListener(this)
                    dispose?.safeDispose()
                    modifiedImage?.safeRecycle()
                }
            })
        }
    }
    
    /**
     * Emits the bitmap to show: the original when no effect is set, empty when there is no bitmap,
     * and otherwise the blended result, which is also empty if the blend returns null. Both values
     * are read on the IO thread when the job runs, not when draw is called.
     */
    private fun applyEffectColor(): Single<Optional<Bitmap>> =
        Single
            .create<Optional<Bitmap>> { em ->
                try {
                    val colorModePair = colorMode.value
                    val image = Optional.ofNullable(originalImage.value)
        if (colorModePair == null) {
                        em.onSuccess(image)
        } else if (!image.isPresent) {
            em.onSuccess(image)
        } else {
                        val bitmap = image.get()
                        em.onSuccess(
                            Optional.ofNullable(
                                GraphicsUtils.applyBlendModeOnImageWithMask(
                                    bitmap,
                                    colorModePair.second,
                                    colorModePair.first
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception becomes an error signal and is handled in draw's error branch,
                    // which also reports it.
                    em.onError(e)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    
    private fun draw() {
        // LOADING is set first so the observer shows the progress bar while the job runs.
        _viewState.value = ContentViewState.LOADING
        
        // Cancelling the old job keeps a result for an older bitmap or mode from overwriting a
        // newer one.
        dispose?.safeDispose()
        dispose = applyEffectColor()
            .subscribe({
                if (it.isPresent) {
                    binding.image.setImageBitmap(it.get())
                    _viewState.value = ContentViewState.IDLE
                } else {
                    // An empty result shows the error view, for example when setColorMode is
                    // called before any setBitmap.
                    _viewState.value = ContentViewState.ERROR
                }
            }, {
                _viewState.value = ContentViewState.ERROR
                it.recordCrash()
            })
    }
    
    fun setBitmap(bm: Bitmap) {
        // Triggers a draw through the observer, even when the same bitmap is set again.
        _originalImage.value = bm
    }

    fun setColorMode(mode: Pair<ColorEffect, BlendMode>?) {
        _colorMode.value = mode
    }
    
    fun setIsSelected(isSelected: Boolean) {
        this.setBackgroundResource(
            if (isSelected) {
                R.drawable.background_choose_item
            } else {
                android.R.color.transparent
            }
        )
    }
    
    fun setScaleType(type: ImageView.ScaleType) {
        binding.image.scaleType = type
    }
}
