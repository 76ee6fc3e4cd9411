/*
 * Session-scoped helper that authorizes through IAuthFacade whenever the hidden config carries an
 * OAuth token.
 */
package com.yandex.pay.token.domain.usecases.auth

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.models.auth.OAuthToken
import com.yandex.pay.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.token.HiddenConfig
import javax.inject.Inject
import kotlinx.coroutines.launch

@SessionScope
internal class InitialAuthHandler @Inject constructor(
    private val coroutineScopes: CoroutineScopes,
    private val hiddenConfig: HiddenConfig?,
    private val authFacade: IAuthFacade,
) {
    fun handleInitialAuth() {
        // Launching on the app scope makes the call return at once and ties the work to that scope
        // rather than the caller's. With no hidden config or no token, nothing happens.
        coroutineScopes.appScope.launch {
            hiddenConfig?.oAuthToken?.let { token ->
                authFacade.authorize(OAuthToken(token))
            }
        }
    }
}
