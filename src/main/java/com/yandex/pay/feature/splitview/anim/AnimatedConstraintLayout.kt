/*
 * Base for ConstraintLayout views bound to one state type. Subclasses must be able to apply a
 * state directly and also build an Animator that renders it for a given AnimationAction.
 */
package com.yandex.pay.feature.splitview.anim

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

internal abstract class AnimatedConstraintLayout<TState : AnimatedItemState> : ConstraintLayout {
    /**
     * Generates the one-, two- and three-argument constructors, so subclasses can be created both
     * from code and from XML inflation.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun render(state: TState)

    abstract fun renderAnimated(state: TState, action: AnimationAction): Animator
}
