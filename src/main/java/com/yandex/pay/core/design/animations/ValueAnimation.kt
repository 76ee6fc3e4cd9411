/*
 * Runs a one-shot ValueAnimator on the view, with the ValueAnimationProperty supplying the start
 * and end values and the per-frame update. The property also decides whether animating is needed
 * at all. Two listeners call onFinish when the animation ends or is cancelled.
 */
package com.yandex.pay.core.design.animations

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

fun <T: ValueAnimationProperty<*>> View.valueAnimation(
    property: T,
    duration: Long = 400L,
    force: Boolean = false,
    onFinish: () -> Unit = {}) {
    // When force is false and the view already matches the target, no animation starts and
    // onFinish is never called.
    if (force || property.isNeedAnimation(this)) {
        val animation = ValueAnimator().apply {
            setValues(property.getValues())
            this.duration = duration
            addUpdateListener(
                property.getAnimationChange(this@valueAnimation)
            )
        }
        with(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) { onFinish() }
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationStart(p0: Animator) {}
        }) { animation.addListener(this) }
        with(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) { onFinish() }
            override fun onAnimationStart(p0: Animator) {}
        }) { animation.addListener(this) }
        animation.start()
    }
}
