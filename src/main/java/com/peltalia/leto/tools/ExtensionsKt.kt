/*
 * Fade-in and fade-out helpers for views, plus show and hide for the progress bar binding. Both
 * fades share one private routine that animates alpha after a delay.
 */
@file:JvmName("ExtensionsKt")

package com.peltalia.leto.tools

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.peltalia.leto.databinding.ViewProgressBarBinding

const val DEFAULT_START_DELAY = 100L
const val DEFAULT_DURATION = 700L

fun View.hideWithFade(duration: Long = DEFAULT_DURATION, startDelay: Long = DEFAULT_START_DELAY) {
    this.fadeAnimation(1f, 0f, duration, startDelay)
}

fun ViewProgressBarBinding.hide() {
    root.visibility = View.GONE
}

fun ViewProgressBarBinding.show() {
    root.visibility = View.VISIBLE
}

fun View.showWithFade(duration: Long = DEFAULT_DURATION, startDelay: Long = DEFAULT_START_DELAY) {
    this.fadeAnimation(0f, 1f, duration, startDelay)
}

private fun View.fadeAnimation(
    startAlpha: Float,
    endAlpha: Float,
    duration: Long,
    startDelay: Long
) {
    // && binds tighter than ||, so this skips showing a view that is already visible and hiding
    // one that is not.
    if (this.visibility == View.VISIBLE && endAlpha == 1f || this.visibility != View.VISIBLE && endAlpha == 0f)
        return

    this.alpha = startAlpha
    // Visibility changes at once. With the defaults, a fade-in from GONE sits at alpha 0 for 100
    // ms, then reaches 1 over 700 ms.
    this.visibility = View.VISIBLE

    this.postDelayed({
        val animator = ObjectAnimator.ofFloat(this, "alpha", startAlpha, endAlpha)
        animator.duration = duration
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Only a fade-out that ends normally sets GONE. A cancelled animation leaves the
                // view visible at its current alpha.
                if (endAlpha == 0f) this@fadeAnimation.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }, startDelay)
}
