/*
 * Pads the activity's root view so its content stays clear of the system bars and the on-screen
 * keyboard, and publishes whether the keyboard is visible. As a lifecycle observer it sets up on
 * create: it turns off decor fitting and installs both a window insets listener and an insets
 * animation callback on the root. Both paths write the shared bottom margin. The animation's end
 * flag decides when a bottom equal to the system bar inset counts as the keyboard closing. Callers
 * can use executeWithHideKeyboard to run an action after the keyboard has been asked to hide.
 */
package com.yandex.pay.base.presentation.activity.insets

import android.app.Activity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ActivityInsetsController(
    private val activity: Activity,
    private val binding: YpayActivityBinding,
    private val lifecycleScope: CoroutineScope,
) : DefaultLifecycleObserver, OnApplyWindowInsetsListener {

    /**
     * Margins from the last pass. The listener and the animation callback both write bottom, and
     * the next listener pass compares new insets against it.
     */
    private var bottom = 0
    private var top = 0
    private var left = 0
    private var right = 0

    /**
     * Set false when an insets animation starts and true when it ends. A bottom equal to the
     * system bar inset counts as a closing keyboard only once this is true.
     */
    private var animationComplete = false

    private val _keyboardState = MutableStateFlow<KeyboardState>(KeyboardState.Idle)

    /**
     * Current keyboard visibility state, derived from the applied window insets.
     */
    val keyboardState: StateFlow<KeyboardState>
        get() = _keyboardState

    /**
     * Removes any earlier callback first, so only this one stays installed. In each frame the
     * bottom margin follows the larger bottom inset: IME 300 and bars 48 give 300. Top comes from
     * the last listener pass, and the side margins are kept.
     */
    private fun animateKeyboardDisplay() {
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, null)

        ViewCompat.setWindowInsetsAnimationCallback(
            binding.root,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    super.onEnd(animation)
                    animationComplete = true
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: List<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {
                    val inInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                    bottom = if (inInsets > systemBarsInsets) inInsets else systemBarsInsets

                    binding.root.updateLayoutParams<MarginLayoutParams> {
                        setMargins(
                            leftMargin,
                            top,
                            rightMargin,
                            bottom,
                        )
                    }
                    return insets
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat,
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    animationComplete = false
                    return super.onStart(animation, bounds)
                }
            }
        )
    }

    private fun startListening() {
        // Lets the app, not the window, handle the insets, so the listener receives the system bar
        // and IME sizes to pad with.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        animateKeyboardDisplay()
    }

    /**
     * Waits DELAY_TIME ms only when the keyboard is currently reported as shown; otherwise the
     * action runs at once.
     */
    suspend fun executeWithHideKeyboard(action: () -> Unit = {}) {
        if (keyboardState.value is KeyboardState.KeyboardShowed) {
            Keyboard.hide(binding.root)
            delay(DELAY_TIME)
        }
        action()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        left = insets.getInsets(WindowInsetsCompat.Type.systemBars()).left
        top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        right = insets.getInsets(WindowInsetsCompat.Type.systemBars()).right

        val inInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

        // Bottom changes only if it matches neither current inset. From 300 to IME 0 and bars 48,
        // it becomes 48. From 48 to IME 300 and bars 48, it stays 48 here, and the animation
        // frames raise it.
        val isSameInsets = (bottom == inInsets) || (bottom == systemBarsInsets)
        val isHideKeyboard =
            bottom == systemBarsInsets && animationComplete && keyboardState.value is KeyboardState.KeyboardShowed

        if (!isSameInsets) {
            bottom = if (inInsets > systemBarsInsets) inInsets else systemBarsInsets
        }

        // If bottom is 0 or the keyboard has closed after a finished animation, bottom becomes the
        // IME inset when nonzero, else the bars inset; with IME 0 and bars 48 it gives 48.
        if (bottom == 0 || isHideKeyboard) {
            bottom = if (inInsets == 0) systemBarsInsets else inInsets
        }

        view.updateLayoutParams<MarginLayoutParams> {
            setMargins(
                left,
                top,
                right,
                bottom,
            )
        }

        // StateFlow skips values equal to the current one, so repeated passes with the same
        // visibility do not notify collectors again.
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            lifecycleScope.launch {
                _keyboardState.emit(KeyboardState.KeyboardShowed)
            }
        } else {
            lifecycleScope.launch {
                _keyboardState.emit(KeyboardState.KeyboardHide)
            }
        }
        return insets
    }

    /**
     * Nothing is registered until the lifecycle delivers onCreate to this observer.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startListening()
    }

    companion object {
        private const val DELAY_TIME = 200L
    }
}
