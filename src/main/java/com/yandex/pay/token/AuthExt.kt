/*
 * Provides auth hooks that do nothing here: isInternal reports false, handleAuthCommand returns
 * its command unchanged, and getAuthFailureIntent builds an Intent carrying a Failure result under
 * "result_key".
 */
package com.yandex.pay.token

import android.content.Intent

import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand

internal fun isInternal(): Boolean = false

internal fun getAuthFailureIntent(): Intent {
    val intent = Intent()
    intent.putExtra(
        "result_key",
        YPayResult.Failure("Unexpectedly got into internal Yandex Pay build function")
    )
    return intent
}

internal fun handleAuthCommand(command: FullscreenCommand): FullscreenCommand = command
