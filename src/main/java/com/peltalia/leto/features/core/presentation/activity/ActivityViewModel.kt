package com.peltalia.leto.features.core.presentation.activity

import com.peltalia.leto.features.core.di.activity.ActivityState
import com.peltalia.leto.features.core.presentation.BaseViewModel
import com.peltalia.leto.features.core.presentation.navigation.GlobalRouter
import com.peltalia.leto.features.main.ActivityInteractionAssistant
import com.peltalia.leto.features.splash.presentation.SplashScreen
import com.peltalia.leto.utils.AppSettings
import javax.inject.Inject

/**
 * LetoMainActivity's model: opens the splash on a fresh start and carries the in-app toasts that
 * any screen sends through ActivityInteractionAssistant into ActivityState.simpleMessage.
 */
class ActivityViewModel @Inject constructor(
    restoredState: ActivityState?,
    activityInteractionAssistant: ActivityInteractionAssistant,
    private val router: GlobalRouter,
    private val appSettings: AppSettings
) : BaseViewModel<ActivityState>(restoredState ?: ActivityState(), router) {

    init {
        activityInteractionAssistant.messageObservable.execute(
            onNext = { message -> updateState { it.copy(simpleMessage = message) } },
            onError = {},
            onComplete = {}
        )
    }

    fun onCreate() = router.newRootScreen(SplashScreen)

    fun onStart() = Unit

    /**
     * The message is shown once; a state re-delivered later (rotation) does not show it again.
     */
    fun onMessageShowed() = updateState { it.copy(simpleMessage = null) }
}
