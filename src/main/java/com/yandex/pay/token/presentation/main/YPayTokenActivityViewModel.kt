/*
 * Runs the token activity's screen lifecycle around a store whose state is State and whose
 * commands are fullscreen commands. Creation starts orientation tracking, marks the form as
 * started, sends the start event and asks for a card update. Clearing undoes these in reverse
 * kinds: form closed, tracking stopped, close event sent. Between onResume and onPause the
 * activity's navigator sits in the shared holder, so routed commands have a navigator only while
 * the activity is resumed.
 */
package com.yandex.pay.token.presentation.main

import android.content.res.Configuration

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.core.usecases.cards.UpdateCardsInitiator
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.NavigatorHolder
import com.yandex.pay.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.auth.repositories.IAuthFacade
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.session.FormIdHolder
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.presentation.features.paymentflow.TokenFinishHandler

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class YPayTokenActivityViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val formIdHolder: FormIdHolder,
    private val metrica: Metrica,
    private val perfomanceMetricsLogger: IPerfomanceLogger,
    private val authFacade: IAuthFacade,
    private val navigatorHolder: NavigatorHolder<FullscreenNavigator>,
    private val tokenFinishHandler: TokenFinishHandler,
    private val updateCardsInitiator: UpdateCardsInitiator,
    private val hiddenConfig: HiddenConfig?,
) : BaseViewModel<State, Unit, FullscreenCommand>(
    initialState = State(),
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Tracking starts before the form-start steps, and onCleared stops it, so the logger sees
     * orientation for the whole life of this view model.
     */
    init {
        perfomanceMetricsLogger.startOrientationTracking()
        initViewModel()
    }

    private fun initViewModel() {
        formIdHolder.onFormStarted()
        metrica.send(PayEvent.StartPaymentForm)
        updateCardsInitiator.triggerUpdate()
    }

    /**
     * Recomputed on every read: a non-null hidden OAuth token answers true without consulting the
     * auth facade.
     */
    val authorized: Boolean
        get() = hiddenConfig?.oAuthToken != null || authFacade.isAuthorized()

    override fun onCleared() {
        super.onCleared()
        formIdHolder.onFormClosed()
        perfomanceMetricsLogger.stopOrientationTracking()
        metrica.send(PayEvent.ClosePaymentForm)
    }

    /**
     * Pairs with onResume; the holder keeps this activity's navigator only from a resume to the
     * next pause.
     */
    fun onPause() {
        navigatorHolder.removeNavigator()
    }

    fun onResume(navigator: FullscreenNavigator) {
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * Feeds configuration changes to the logger whose orientation tracking was started in init.
     */
    fun updateConfiguration(newConfig: Configuration) {
        perfomanceMetricsLogger.updateConfiguration(newConfig)
    }

    /**
     * Dagger assisted factory: the caller supplies the SavedStateHandle and Dagger injects
     * everything else.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<YPayTokenActivityViewModel>
}
