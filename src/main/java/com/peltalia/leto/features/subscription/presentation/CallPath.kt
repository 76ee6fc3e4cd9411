/*
 * Two-value enum telling onboarding apart from settings as a call path.
 */
package com.peltalia.leto.features.subscription.presentation

enum class CallPath {ONBOARDING, SETTINGS}
