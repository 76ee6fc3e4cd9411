/*
 * Screen phases; the fragment shows its overlay only for LOADING.
 */
package com.peltalia.leto.features.subscription.presentation.auth

enum class CloudAuthScreenState {
    IDLE,
    LOADING,
    ERROR,
    SUCCESS,
}
