/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package com.peltalia.leto.features.onboarding.presentation.slide

class OnboardingSlideScreen
