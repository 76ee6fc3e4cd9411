/*
 * Adapts the fullscreen navigator to the token flow. Finishing hands the result back to the
 * launching activity under result_key, cancelling yields YPayResult.Cancelled, and every command
 * is passed through handleAuthCommand before the base navigator acts on it.
 */
package com.yandex.pay.token.presentation.navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.token.YPayResult
import com.yandex.pay.token.handleAuthCommand

internal class TokenNavigator(
    private val settings: FullscreenNavigatorSettings,
) : FullscreenNavigatorImpl(settings) {

    private fun buildIntentWith(result: Parcelable): Intent {
        return Intent().apply { putExtra("result_key", result) }
    }

    override fun finish(result: Parcelable) {
        // The activity is resolved when finish runs, so it is the current one rather than one
        // captured earlier.
        val activity: Activity = settings.activityResolver.invoke()

        // The result code is the literal 1, not Activity.RESULT_OK (-1), so the caller must
        // compare against 1.
        activity.setResult(
            1,
            buildIntentWith(result)
        )

        // setResult must come before finish, or the result is not delivered.
        activity.finish()
    }

    override fun getCancelResult(): Parcelable {
        return YPayResult.Cancelled
    }

    override fun updateCommandIfNeeded(command: FullscreenCommand): FullscreenCommand {
        return command.handleAuthCommand()
    }
}
