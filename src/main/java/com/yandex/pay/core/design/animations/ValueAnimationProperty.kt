/*
 * Describes animatable view properties as a sealed hierarchy. Each subclass supplies the holder of
 * start and end values, the update listener that applies each frame to the view, and the check for
 * whether the view already sits at the end value.
 */
package com.yandex.pay.core.design.animations

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

sealed class ValueAnimationProperty<TYPE> constructor(private val args: List<TYPE>) {

    abstract fun getAnimationChange(view: View): ValueAnimator.AnimatorUpdateListener

    abstract fun isNeedAnimation(view: View): Boolean

    abstract fun getValues(): PropertyValuesHolder

    class Height(private val from: Int, private val to: Int) :
        ValueAnimationProperty<Int>(listOf(from, to)) {

        private val animationValues: IntArray = intArrayOf(from, to)

        override fun getValues(): PropertyValuesHolder = PropertyValuesHolder.ofInt("", *animationValues)

        override fun getAnimationChange(view: View) = ValueAnimator.AnimatorUpdateListener { value ->
            view.layoutParams.height = value.animatedValue as Int
            // Changing layoutParams alone does not re-measure the view, so a layout pass is
            // requested each frame.
            view.requestLayout()
        }

        /**
         * Compares the view's current laid-out height, not layoutParams, against the target.
         */
        override fun isNeedAnimation(view: View) = view.height != to
    }
}
