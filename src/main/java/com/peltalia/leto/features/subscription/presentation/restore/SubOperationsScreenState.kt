/*
 * Lists the display phases a subscription operations screen can be in.
 */
package com.peltalia.leto.features.subscription.presentation.restore

enum class SubOperationsScreenState {
    IDLE,
    LOADING,
    ERROR,
    SUCCESS,
    CANCEL_SUCCESS,
    RESTORE_ERROR,
}
