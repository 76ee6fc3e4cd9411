/*
 * Supplies the state for the add-card loading screen. Most of the behaviour comes from
 * BaseLoadingViewModel through its store, router and user-details use case. At construction this
 * class only swaps in the title and subtitle string resources through a reducer intent.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.presentation.features.loading.BaseLoadingViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.strings.R
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class AddCardLoadingViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    router: BottomSheetRouter,
) : BaseLoadingViewModel(
    storeConfig = storeConfig,
    router = router,
    getUserDetailsUseCase = getUserDetailsUseCase,
) {
    /**
     * Runs after the base constructor, so the store already exists when the intent is dispatched.
     */
    init {
        initViewModel()
    }

    private fun initInitialState() {
        intent {
            reducer {
                // copy keeps every other field of the base loading state and replaces only the two
                // text resources.
                state.copy(
                    titleText = R.string.ypay_add_card_loading_title,
                    subtitleText = R.string.ypay_loading_subtitle,
                )
            }
        }
    }

    private fun initViewModel() {
        initInitialState()
    }

    /**
     * The factory takes no runtime arguments, so every dependency comes from injection.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardLoadingViewModel>
}
