/*
 * Hosts the token payment flow: an activity-scoped Dagger component is built from the session key,
 * config and token data parsed from the launch intent, and it supplies the view models and feature
 * navigation. onCreate inflates the layout, registers the insets, network snackbar and NFC
 * controllers as lifecycle observers, passes the configuration to the view model and builds the
 * navigation graph. The graph starts at the splash graph when the view model reports
 * authorization, otherwise at the change-user graph. Pause and fragment-resume events are
 * forwarded to the view model, with the navigator supplied on resume.
 */
package com.yandex.pay.token.presentation.main

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.abstrations.IActivityComponentHost
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.activity.insets.ActivityInsetsController
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.activity.localization.LocalizedActivity
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarController
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackBarViewModel
import com.yandex.pay.base.presentation.features.nfc.NfcOwner
import com.yandex.pay.base.presentation.features.nfc.tools.NfcController
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigatorSettings
import com.yandex.pay.token.authFailureIntent
import com.yandex.pay.token.isInternal
import com.yandex.pay.token.base.converters.toBaseTokenData
import com.yandex.pay.token.di.activity.ActivityComponent
import com.yandex.pay.token.di.sdk.SdkComponentHolder
import com.yandex.pay.token.presentation.activity.intentparser.TokenConfigIntentParser
import com.yandex.pay.token.presentation.activity.intentparser.TokenDataIntentParser
import com.yandex.pay.token.presentation.activity.intentparser.TokenSessionKeyParser
import com.yandex.pay.token.presentation.navigation.TokenNavigator
import com.yandex.pay.base.R as BaseR
import com.yandex.pay.token.R as YPayTokenR

internal class YPayTokenActivity: LocalizedActivity(), InsetsOwner, NfcOwner, IActivityComponentHost<ActivityComponent> {

    /**
     * Assigned in onCreate; the lazy controllers below read it, so they must not be touched before
     * inflation.
     */
    private lateinit var binding: YpayActivityBinding

    private val sessionKeyIntentParser = TokenSessionKeyParser(this)
    private val configDataIntentParser = TokenConfigIntentParser(this)
    private val tokenDataIntentParser = TokenDataIntentParser(this)

    /**
     * Built on first access: the intent parsers are read only then, and their values select the
     * session component from which the activity component is created.
     */
    override val component by scopedComponent {
        SdkComponentHolder.getInstance(this@YPayTokenActivity)
            .paymentSessionFacade
            .sessionComponent(
                sessionKeyIntentParser.sessionKey,
                configDataIntentParser.payConfig,
                configDataIntentParser.hiddenConfig
            ).activityComponentFactory().create(tokenDataIntentParser.tokenData.toBaseTokenData())
    }

    private val networkSnackBarViewModel by viewModels<NetworkSnackBarViewModel> {
        // Intent extras serve as default saved state, and the lambda reads component, so the first
        // view model access also creates the component.
        ViewModelSavedStateFactory(this, intent.extras) {
            component.networkSnackBarViewModelFactory.create()
        }
    }

    private val viewModel by viewModels<YPayTokenActivityViewModel> {
        ViewModelSavedStateFactory(this, intent.extras) {
            // The lambda argument supplied by the saved-state factory is passed straight to the
            // component's factory.
            component.activityViewModelFactory.create(it)
        }
    }

    /**
     * Lazy, so the NavController is resolved on first use in onResumeFragments, after createGraph
     * has set the graph.
     */
    private val navigator by lazy {
        TokenNavigator(
            FullscreenNavigatorSettings(
                activity = { this },
                navController = getNavController()
            )
        )
    }

    private val networkSnackBarController by lazy {
        NetworkSnackBarController(this, binding, networkSnackBarViewModel)
    }

    override val nfcController = NfcController()

    override val insetsController: ActivityInsetsController by lazy {
        ActivityInsetsController(this, binding, lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = YpayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered after binding is set because reading insetsController and
        // networkSnackBarController forces their lazy creation, which needs binding.
        lifecycle.addObserver(insetsController)
        lifecycle.addObserver(networkSnackBarController)
        lifecycle.addObserver(nfcController)

        viewModel.updateConfiguration(resources.configuration)
        createGraph()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs after the fragments have resumed, so the NavHostFragment is active when the
        // navigator is handed over.
        viewModel.onResume(navigator)
    }

    private fun createGraph(): NavController {
        // The cast throws if the container holds no NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(binding.ypayContainer.id) as NavHostFragment

        val navController = navHostFragment.navController

        val graph = navController.navInflater.inflate(YPayTokenR.navigation.ypay_token_graph)

        // Map keys are ignored; each value contributes its feature graph, built against this
        // controller, as a destination.
        component.navigation().entries.forEach { (_, value) ->
            graph.addDestination(value.provideFeaturesGraph(navController))
        }

        if (viewModel.authorized) {
            // Use resource id from token module here
            graph.setStartDestination(YPayTokenR.id.splash_graph)
        } else {
            // An unauthorized internal launch reports failure and finishes, yet the graph below is
            // still set, because finish only schedules destruction.
            if (isInternal()) {
                finishWithFailure()
            }
            graph.setStartDestination(BaseR.id.change_authorized_user_graph)
        }

        // Assigning the graph makes the controller navigate to the chosen start destination.
        navController.graph = graph

        return navController
    }

    private fun finishWithFailure() {
        // Result code 1 signals an authorization failure to the caller
        setResult(1, authFailureIntent)
        // setResult runs first so that the caller receives this result when the activity closes.
        finish()
    }

    /**
     * Repeats the lookup in createGraph; the navigator calls it lazily, so binding is already set
     * by then.
     */
    private fun getNavController(): NavController {
        val navHostFragment = supportFragmentManager
            .findFragmentById(binding.ypayContainer.id) as NavHostFragment

        return navHostFragment.navController
    }
}
