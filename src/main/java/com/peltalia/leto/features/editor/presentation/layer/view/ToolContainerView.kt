/*
 * Hosts a single tool view inside an inflated wrapper and uses a LiveData state to switch between
 * a progress bar and that tool. The wrapper root is added only once the view reaches a window, and
 * the state observer is registered then, against the view tree's lifecycle owner. Callers place a
 * view with setToolView and reveal it with showToolView or applyToolsOptions. clearToolView
 * empties the slot and returns to loading.
 */
package com.peltalia.leto.features.editor.presentation.layer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.peltalia.leto.databinding.ViewToolContainerWraperBinding

class ToolContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so the root can be added later, on attach, rather than in the
     * constructor.
     */
    val binding =
        ViewToolContainerWraperBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Starts as LOADING, so the progress bar shows until a tool is present and revealed.
     */
    private val _state: MutableLiveData<ToolContainerState> =
        MutableLiveData(ToolContainerState.LOADING)

    private val state: LiveData<ToolContainerState> = _state

    init {
        // The wrapper layout is attached only once the view is in a window with a lifecycle owner
        if (isAttachedToWindow) {
            addView(binding.root)
            this.findViewTreeLifecycleOwner()?.initViewObservers()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so the root is added and observers are
                    // registered only once, even if the view is attached again later.
                    removeOnAttachStateChangeListener(this)
                    addView(binding.root)
                    this@ToolContainerView.findViewTreeLifecycleOwner()?.initViewObservers()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }

        if (!isAttachedToWindow) {
            removeView(binding.root)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {

                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    removeView(binding.root)
                }
            })
        }


    }

    private fun LifecycleOwner.initViewObservers() {
        // Hides both children first, then shows only the one that matches the state.
        state.observe(this) {
            binding.progressBar3.isVisible = false
            binding.toolContainer.isVisible = false
            when (it) {
                ToolContainerState.IDLE -> {
                    binding.toolContainer.isVisible = true
                }

                ToolContainerState.LOADING -> {
                    binding.progressBar3.isVisible = true
                }

                else -> {}
            }
        }
    }

    /**
     * Runs onView on the first child only. It switches to IDLE only when the container holds at
     * least one child, so an empty container triggers neither step.
     */
    fun applyToolsOptions(onView: (View) -> Unit) {
        val toolView = binding.toolContainer.getChildAt(0)
        if (toolView != null)
            onView.invoke(toolView)
        if (binding.toolContainer.childCount > 0)
            _state.value = ToolContainerState.IDLE
    }

    fun clearToolView() {
        binding.toolContainer.removeAllViews()
        _state.value = ToolContainerState.LOADING
    }

    fun getCurrentToolView(): View? {
        return binding.toolContainer.getChildAt(0)
    }

    fun setToolView(toolView: View) {

        // Replaces any existing tool without touching the state. While the state is LOADING, the
        // container stays hidden until showToolView or applyToolsOptions is called.
        binding.toolContainer.removeAllViews()
        binding.toolContainer.addView(toolView)
    }

    fun showToolView() {
        if (binding.toolContainer.childCount > 0)
            _state.value = ToolContainerState.IDLE
    }

}
