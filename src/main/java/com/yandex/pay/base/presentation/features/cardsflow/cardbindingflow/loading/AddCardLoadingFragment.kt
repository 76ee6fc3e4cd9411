/*
 * Shows the loading screen of the add-card flow inside a bottom sheet. The fragment inflates the
 * shared loading layout and sizes it to the screen height minus the sheet's top handle. It takes
 * its view model from the card binding component and registers a shared-element animation once the
 * view exists.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.graphComponent
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.base.presentation.features.loading.BaseLoadingFragment
import com.yandex.pay.core.design.extensions.getScreenHeight
import com.yandex.pay.core.navigation.extensions.setAnimationSharedElement
import com.yandex.pay.core.design.R as DesignR

class AddCardLoadingFragment : BaseLoadingFragment() {

    // The card binding component is scoped to the add-card navigation graph back stack entry
    override val viewModel: AddCardLoadingViewModel by injectedViewModel(R.id.add_card_graph) {
        // The view model comes from the CardBindingComponent built by cardBindingComponentFactory
        // under BaseActivityComponent.
        graphComponent<BaseActivityComponent, CardBindingComponent> { cardBindingComponentFactory }
            .addCardLoadingViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the container only supplies layout params; updateLayoutParams
        // needs those params, so a null container would fail here.
        return inflater.inflate(R.layout.ypay_fragment_loading, container, false).also {
            it.updateLayoutParams {
                // With a 2000 px screen and a 48 px handle, the view is 1952 px tall, so the sheet
                // and its handle together fill the screen.
                height = getScreenHeight() -
                    resources.getDimensionPixelSize(DesignR.dimen.ypay_bottomsheet_top_handle)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base fragment's view setup finishes before the shared-element
        // animation is attached.
        setAnimationSharedElement()
    }
}
