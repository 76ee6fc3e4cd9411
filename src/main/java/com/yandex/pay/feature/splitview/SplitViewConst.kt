/*
 * Shared animation durations: the layout animation always lasts twice the update one, 200 against
 * 100.
 */
package com.yandex.pay.feature.splitview

internal object SplitViewConst {
    const val UPDATE_ANIMATION_DURATION: Long = 100
    const val LAYOUT_ANIMATION_DURATION: Long = UPDATE_ANIMATION_DURATION * 2
}
