/*
 * Hosts the bottom-tab shell: TabsViewModel drives it through updateState, which toggles the tab
 * bar and add-font button and recolors the five tabs, while taps on each tab go back to the view
 * model as navigation ids. Nested screens are shown in a child container by a Cicerone navigator
 * that is attached to the local holder from view creation or resume until pause. Entering the
 * screen switches the window to transparent edge-to-edge bars, and pausing puts opaque black bars
 * back. A file picker adds user fonts behind a premium check and refreshes a shown fonts list on
 * success.
 */
package com.peltalia.leto.features.tabs.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.AppNavigator
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.fonts.presentation.FontsFragment
import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams
import com.peltalia.leto.utils.Constants.Toast
import com.peltalia.leto.utils.addKeyboardInsetListener
import com.peltalia.leto.utils.getFileFontHandler
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import com.peltalia.leto.databinding.FragmentTabsBinding

import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

import javax.inject.Inject
import javax.inject.Named

class TabsFragment : BaseFragment<TabsViewModel, TabsState>() {

    companion object {
        private const val USER_FONTS_FOLDER = "userFonts"
        /**
         * Bundle key shared by newInstance and the initParams delegate, so both sides must use the
         * same string.
         */
        private const val TABS_CONTENT_SCREEN_PARAMS_KEY = "TABS_CONTENT_SCREEN_PARAMS_KEY"

        fun newInstance(params: TabScreenParams) = TabsFragment().withArgs(
            TABS_CONTENT_SCREEN_PARAMS_KEY to params
        )
    }

    @Named("local_holder") @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Read from the arguments bundle on each access; a missing entry throws because the default is
     * null.
     */
    val initParams: TabScreenParams by ArgsParcelableDelegate(TABS_CONTENT_SCREEN_PARAMS_KEY, null)

    /**
     * Created during construction as a property initializer; the first callback reports a
     * successful font import and the second reports a failure.
     */
    private val getContent: ActivityResultLauncher<String> = getFileFontHandler(
        {
            viewModel.showMessage(
                Toast.getDefaultMessage(
                    requireContext(),
                    R.string.user_font_add_success,
                    R.drawable.ic_add_new_font
                )
            )
            // Lets a fonts list that is already shown pick up the new font without the user
            // leaving the tab.
            refreshFontsFragment()
        },
        {
            viewModel.showMessage(
                Toast.getErrorMessage(requireContext(), getString(R.string.user_font_add_error))
            )
        }
    )

    /**
     * Lazy because requireActivity only works once the fragment is attached; the first access is
     * in onViewCreated, and the same instance is reused on every resume.
     */
    private val navigator: Navigator by lazy {
        AppNavigator(requireActivity(), childFragmentManager, R.id.container)
    }

    private val binding: FragmentTabsBinding by viewBinding(FragmentTabsBinding::bind)

    private fun applySelectedTab(selectedItem: Int) {
        val activeColor = ContextCompat.getColor(requireContext(), R.color.white)
        // Fixed color for unselected tabs, while the selected one uses the white resource.
        val inactiveColor = Color.parseColor("#A1B2BE")

        // Each tab is compared against the same id, so for selectedItem equal to
        // R.id.navigation_fonts only the fonts icon and label turn white; an id matching none of
        // the five leaves all of them inactive.
        setTabState(activeColor, inactiveColor, binding.tabCalligraphyIcon, binding.tabCalligraphyLabel, selectedItem == R.id.navigation_calligraphy)
        setTabState(activeColor, inactiveColor, binding.tabFontsIcon, binding.tabFontsLabel, selectedItem == R.id.navigation_fonts)
        setTabState(activeColor, inactiveColor, binding.tabStickersIcon, binding.tabStickersLabel, selectedItem == R.id.navigation_stickers)
        setTabState(activeColor, inactiveColor, binding.tabBackdropsIcon, binding.tabBackdropsLabel, selectedItem == R.id.navigation_backdrops)
        setTabState(activeColor, inactiveColor, binding.tabFavoritesIcon, binding.tabFavoritesLabel, selectedItem == R.id.navigation_favorites)
    }

    private fun setTabState(
        activeColor: Int,
        inactiveColor: Int,
        iconView: ImageView,
        labelView: TextView,
        selected: Boolean
    ) {
        val color = if (selected) activeColor else inactiveColor
        iconView.setColorFilter(color)
        labelView.setTextColor(color)
    }

    private fun applyBottomTabInset() {
        // Read once outside the listener so every dispatch adds the inset to the same base rather
        // than to a margin already enlarged.
        val baseMarginBottom = resources.getDimensionPixelSize(R.dimen.bottom_tab_bar_bottom_margin)
        ViewCompat.setOnApplyWindowInsetsListener(binding.tabBarContainer) { view, insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (layoutParams != null) {
                // For example a 16 px base with a 48 px navigation bar gives a 64 px bottom
                // margin, keeping the tab bar above the system bar.
                val targetBottomMargin = baseMarginBottom + navInsets.bottom
                // Reassigning layoutParams requests a new layout, so it is skipped when the margin
                // already matches to avoid relayout on every inset pass.
                if (layoutParams.bottomMargin != targetBottomMargin) {
                    layoutParams.bottomMargin = targetBottomMargin
                    view.layoutParams = layoutParams
                }
            }
            // Insets are returned unconsumed so child views still receive them.
            insets
        }
        // Asks for an inset dispatch now so the margin is set even if the window already delivered
        // its insets.
        ViewCompat.requestApplyInsets(binding.tabBarContainer)
    }

    private fun refreshFontsFragment() {
        val fontsFragment = childFragmentManager.fragments
            .filterIsInstance<FontsFragment>()
            .firstOrNull()
        // When another tab is showing there is no FontsFragment among the children and nothing is
        // refreshed.
        fontsFragment?.refreshAfterFontAdded()
    }

    override fun layoutResource() = R.layout.fragment_tabs

    override fun onPause() {
        // Detaching on pause means navigation commands are not executed by this navigator while
        // the screen is not in front; the bars are restored before the next screen takes the
        // window.
        navigatorHolder.removeNavigator()
        restoreSystemBars()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume because onPause undoes both the window setup and the navigator
        // binding.
        applyEdgeToEdgeTop()
        navigatorHolder.setNavigator(navigator)
        // Shows the device-limit warning only when the view model's check returns true.
        if (viewModel.checkAndClearDeviceLimitWarning()) {
            viewModel.showMessage(
                Toast.getDefaultMessage(
                    getString(R.string.device_limit_exceeded_warning),
                    R.drawable.ic_sub_fail
                )
            )
        }
    }

    // Draws content behind transparent system bars
    private fun applyEdgeToEdgeTop() {
        requireActivity().window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // Lets the layout extend under the status and navigation bars; the tab bar makes room
            // for itself through applyBottomTabInset.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            isNavigationBarContrastEnforced = false
            isStatusBarContrastEnforced = false

            WindowCompat.getInsetsController(this, decorView).apply {
                // False here means light system bar icons drawn over the content.
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }
        }
    }

    /**
     * Reverses applyEdgeToEdgeTop with opaque black bars and inset fitting turned back on; the
     * window flags added there are left as they are.
     */
    private fun restoreSystemBars() {
        requireActivity().window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, true)
            statusBarColor = Color.BLACK
            navigationBarColor = Color.BLACK

            isNavigationBarContrastEnforced = true
            isStatusBarContrastEnforced = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyEdgeToEdgeTop()
        // Attached here as well, so the navigator is in place before the first resume.
        navigatorHolder.setNavigator(navigator)

        // Keyboard open and close events go to the view model; any resulting change reaches the
        // view only through updateState.
        binding.tabsContent.addKeyboardInsetListener { isKeyboardOpen ->
            if (isKeyboardOpen) viewModel.onKeyboardOpen() else viewModel.onKeyboardClosed()
        }

        binding.tabCalligraphy.setOnClickListener {
            viewModel.onItemClicked(R.id.navigation_calligraphy)
        }

        binding.tabFonts.setOnClickListener {
            viewModel.onItemClicked(R.id.navigation_fonts)
        }

        binding.tabStickers.setOnClickListener {
            viewModel.onItemClicked(R.id.navigation_stickers)
        }

        binding.tabBackdrops.setOnClickListener {
            viewModel.onItemClicked(R.id.navigation_backdrops)
        }

        binding.tabFavorites.setOnClickListener {
            viewModel.onItemClicked(R.id.navigation_favorites)
        }

        applyBottomTabInset()

        binding.addNewFontBtn.setOnClickListener {
            // Without the premium feature the picker is not opened; the user sees an error and is
            // sent to the subscription screen instead.
            if (viewModel.isAddFontPremiumActive()) {
                getContent.launch("*/*")
            } else {
                viewModel.showMessage(
                    Toast.getErrorMessage(requireContext(), getString(R.string.user_font_premium_required))
                )
                viewModel.navigateToSubscribe()
            }
        }
    }

    override fun viewModelClass(): Class<TabsViewModel> {
        return TabsViewModel::class.java
    }

    override fun updateState(state: TabsState) {
        // Runs for each new state and recomputes every visible part from it, so no earlier state
        // is carried over.
        binding.tabBarContainer.isVisible = state.isVisibleMenu

        applySelectedTab(state.selectedItem)

        binding.addNewFontBtn.isVisible = state.isAddFontVisible
    }
}
