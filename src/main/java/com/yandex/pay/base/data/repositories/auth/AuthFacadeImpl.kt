/*
 * Holds the session's OAuth token state and switches between accounts. The state flow is seeded
 * once from the stored token when the object is built. authorize() either does nothing, stores a
 * first token, or logs out and then stores a different one. Before a token is saved, the user data
 * repositories are reset. logout() invalidates the stored token and publishes Empty.
 */
package com.yandex.pay.base.data.repositories.auth

import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.base.core.models.settings.UserSettingsState
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.base.core.repositories.settings.UserSettingsRepository
import com.yandex.pay.base.data.repositories.cards.DefaultCardRepository
import com.yandex.pay.base.data.repositories.cards.DefaultCardRepositoryState
import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.auth.repositories.IAuthTokenRepository
import com.yandex.pay.core.network.models.auth.OAuthToken
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SessionScope
internal class AuthFacadeImpl @Inject constructor(
    private val authTokenRepository: IAuthTokenRepository,
    private val cardsRepository: UserCardsRepository,
    private val defaultCardRepository: DefaultCardRepository,
    private val billingContactsRepository: BillingContactsRepository,
    private val userSettingsRepository: UserSettingsRepository,
) : IAuthFacade {

    /**
     * Read only at construction, so a token saved elsewhere later is not seen until this object
     * emits a new state.
     */
    private val tokenStateInternal = MutableStateFlow(getInitValue())

    private fun getInitValue(): IAuthFacade.TokenState {
        val token = authTokenRepository.authToken
        // A missing token and a blank one are treated alike: a value of only spaces starts the
        // session as Empty.
        return if (token == null || token.value.isBlank()) {
            IAuthFacade.TokenState.Empty
        } else {
            IAuthFacade.TokenState.Authorized(token)
        }
    }

    override suspend fun authorize(token: OAuthToken) {
        val currentToken = authTokenRepository.authToken
        // With no stored token there is no session to end, so logout is skipped.
        if (currentToken == null) {
            auth(token)
            return
        }
        // If the token equals the stored one, caches are kept and no state is emitted.
        if (token == currentToken) return
        // Another account: end the current session before storing the new token
        logout()
        auth(token)
    }

    override val tokenState: StateFlow<IAuthFacade.TokenState>
        get() = tokenStateInternal.asStateFlow()

    /**
     * A snapshot of the current value; it neither suspends nor waits for pending changes.
     */
    override val isAuthorized: Boolean
        get() = tokenState.value is IAuthFacade.TokenState.Authorized

    override suspend fun logout() {
        authTokenRepository.invalidateToken()
        // StateFlow ignores a value equal to its current one, so calling this while already Empty
        // does not notify collectors again.
        tokenStateInternal.emit(IAuthFacade.TokenState.Empty)
    }

    private suspend fun auth(token: OAuthToken) {
        // Reset cached user data so nothing from a previous session remains
        cardsRepository.reduce { UserCardState.Initial }
        defaultCardRepository.reduce { DefaultCardRepositoryState.Initial }
        billingContactsRepository.reduce { BillingContactsState.Empty }
        userSettingsRepository.reduce { UserSettingsState.Empty }
        // The token is saved and Authorized emitted only after every cache reset above.
        authTokenRepository.saveToken(token)
        tokenStateInternal.emit(
            IAuthFacade.TokenState.Authorized(token)
        )
    }
}
