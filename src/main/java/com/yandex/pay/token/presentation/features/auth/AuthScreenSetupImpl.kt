/*
 * Sets up the auth screen with its OAuth scope, which is read from a string array resource. It
 * also sets what each login outcome does: cancel goes back, failure finishes the token flow, and
 * success opens a new root chain at the splash feature.
 */
package com.yandex.pay.token.presentation.features.auth

import android.content.Context
import com.yandex.pay.base.core.models.auth.OAuthScope
import com.yandex.pay.base.presentation.features.auth.IAuthScreenSetup
import com.yandex.pay.core.di.context.ApplicationContext
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.token.R
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler
import com.yandex.pay.token.presentation.navigation.api.SplashFeature
import javax.inject.Inject

internal class AuthScreenSetupImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tokenFinishHandler: TokenFinishHandler,
    private val router: FullscreenRouter,
) : IAuthScreenSetup {

    override fun getAuthScope(): OAuthScope {
        // toSet() collapses duplicate entries in the resource array into one scope.
        val scopes = context.resources
            .getStringArray(R.array.yandexpay_authsdk_scopes)
            .toSet()

        return OAuthScope(scopes)
    }

    override fun onCancelLogin() {
        router.goBack()
    }

    override fun onFailureLogin() {
        // A failed login ends the whole token flow through the finish handler instead of returning
        // to the previous screen.
        tokenFinishHandler.finish()
    }

    override fun onSuccessLogin() {
        router.newRootChainFlow(SplashFeature::class.java)
    }
}
