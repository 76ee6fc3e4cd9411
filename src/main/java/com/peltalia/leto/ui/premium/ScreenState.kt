/*
 * States of the premium screen posted by PremiumGoogleBillingViewModel.
 */
package com.peltalia.leto.ui.premium

enum class ScreenState{
    ERROR,
    LOADING,
    NORMAL,
    SUCCESS,
}
