/*
 * Lists the four phases a subscribe screen moves between.
 */
package com.peltalia.leto.features.subscription.presentation

enum class SubscribeScreenState {
    NORMAL,
    LOADING,
    ERROR,
    SUCCESS
}
