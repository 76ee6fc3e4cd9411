/*
 * Reducer that replaces the user state with one built from the given details.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.presentation.features.payment.UserState
import com.yandex.pay.core.mvi.components.StateContext

internal class UserDetailsReducer(
    val userDetails: UserDetails?,
) : (StateContext<State>) -> State {

    /**
     * With null details the name becomes an empty string and the avatar null; details with a null
     * name also get an empty string.
     */
    override fun invoke(reducer: StateContext<State>): State =
        reducer.state.copy(
            userState = UserState(
                name = userDetails?.name.orEmpty(),
                avatarDrawable = userDetails?.avatar
            )
        )
}
