/*
 * Defines the onboarding slides as enum constants. Each constant carries string resources for its
 * title and description and a drawable for its picture. enabledValues picks the subset to show and
 * keeps declaration order. getTitle turns the title resource into mutable spannable text through a
 * Context. Only WELCOME sets isWelcome and only REMOVE_BG sets a second image; the other constants
 * keep the defaults false and 0.
 */
package com.peltalia.leto.features.onboarding.presentation.slide.model

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltalia.leto.R

enum class OnboardingFeatureType(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int,
    val isWelcome: Boolean = false,
    @DrawableRes val imageRes2: Int = 0,
) {
    WELCOME(
        titleRes = R.string.onboarding_welcome_hello,
        descriptionRes = R.string.onboarding_welcome_description,
        imageRes = R.drawable.leto,
        isWelcome = true
    ),
    FONTS(
        titleRes = R.string.onboarding_fonts_title,
        descriptionRes = R.string.onboarding_fonts_description,
        imageRes = R.drawable.onboarding_fonts,
    ),
    CUSTOM_FONTS(
        titleRes = R.string.onboarding_custom_fonts_title,
        descriptionRes = R.string.onboarding_custom_fonts_description,
        imageRes = R.drawable.onboarding_custom_fonts,
    ),
    SUBTITLES(
        titleRes = R.string.onboarding_subtitles_title,
        descriptionRes = R.string.onboarding_subtitles_description,
        imageRes = R.drawable.onboarding_subtitles,
    ),
    COLLAGES(
        titleRes = R.string.onboarding_collages_title,
        descriptionRes = R.string.onboarding_collages_description,
        imageRes = R.drawable.onboarding_collages,
    ),
    TEMPLATES(
        titleRes = R.string.onboarding_templates_title,
        descriptionRes = R.string.onboarding_templates_description,
        imageRes = R.drawable.onboarding_templates,
    ),
    REMOVE_BG(
        titleRes = R.string.onboarding_removebg_title,
        descriptionRes = R.string.onboarding_removebg_description,
        imageRes = R.drawable.onboarding_removebg_before,
        imageRes2 = R.drawable.onboarding_removebg_after
    )
    ;

    companion object {
        /**
         * Returns four slides, WELCOME, FONTS, CUSTOM_FONTS and REMOVE_BG, in declaration order,
         * so moving a constant moves its slide. The when has no else branch, so a new constant
         * will not compile until it is placed in one of the two groups.
         */
        fun enabledValues(): List<OnboardingFeatureType> {
            return values().filter {
                when (it) {
                    WELCOME,
                    FONTS,
                    CUSTOM_FONTS,
                    REMOVE_BG -> {
                        true
                    }

                    SUBTITLES,
                    COLLAGES,
                    TEMPLATES -> {
                        false
                    }
                }
            }
        }
    }

    /**
     * Builds a new builder on each call, so spans a caller adds to one result never carry over to
     * later calls.
     */
    fun getTitle(context: Context): SpannableStringBuilder {
        return SpannableStringBuilder(context.getString(titleRes))
    }
}
