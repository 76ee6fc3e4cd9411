/*
 * Builds the short fade animations for the editor menu. Each call returns a new AlphaAnimation
 * that runs over FADE_ANIMATION_DURATION milliseconds.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.view.animation.AlphaAnimation

internal class EditorMenuUtils {
    companion object {
        private const val FADE_ANIMATION_DURATION = 100L

        /**
         * FADE_IN animates alpha from 0 to 1 and FADE_OUT from 1 to 0. Each branch returns
         * directly from the function.
         */
        fun getFadeAnimation(animation: EditorMenuFadeAnimation): AlphaAnimation {
            return when (animation) {
                EditorMenuFadeAnimation.FADE_IN -> {
                    return AlphaAnimation(0f, 1f).apply {
                        duration = FADE_ANIMATION_DURATION
                    }
                }
                EditorMenuFadeAnimation.FADE_OUT -> {
                    return AlphaAnimation(1f, 0f).apply {
                        duration = FADE_ANIMATION_DURATION
                    }
                }
            }
        }
    }
}
