/*
 * Base for screens driven by one view model's state. After Dagger injection, onCreate inflates the
 * layout, gets the view model from the injected factory and observes its state LiveData, passing
 * each state to updateState. A state saved in an earlier instance comes back as restoredState. The
 * Cicerone navigator is attached from onResumeFragments until onPause. onSaveInstanceState stores
 * the current state and empties the bundle once it is too large.
 */
package com.peltalia.leto.features.core.presentation

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.peltalia.leto.R
import com.peltalia.leto.features.core.di.AndroidXInjection
import com.peltalia.leto.features.core.di.ViewModelFactory
import com.peltalia.leto.utils.FragmentViewCache
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder

abstract class BaseActivity<VM : BaseViewModel<S>, S : BaseState> : AppCompatActivity(),
    Observer<S>, HasAndroidInjector {

    companion object {
        private const val VIEW_SETTINGS = "v_settings"
        private const val BUNDLE_VIEW_STATE = "VIEW_STATE"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var gson: Gson

    lateinit var viewModel: VM

    /**
     * State saved by a previous instance; null on first launch or when the saved bundle was
     * emptied.
     */
    var restoredState: S? = null

    private val sharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(VIEW_SETTINGS, Context.MODE_PRIVATE)
    }

    private val navigator: Navigator by lazy {
        AppNavigator(this, R.id.main_container)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    protected abstract fun viewModelClass(): Class<VM>

    @LayoutRes
    protected abstract fun layoutRes(): Int

    protected abstract fun updateState(state: S)

    override fun onChanged(state: S) {
        updateState(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Set before super.onCreate, so it is already filled while restored fragments are
            // being created.
            restoredState = savedInstanceState.getParcelable(BUNDLE_VIEW_STATE) as S?
        }

        // Injection comes before super.onCreate so that injected fields and androidInjector are
        // ready when restored fragments ask to be injected.
        AndroidXInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(layoutRes())

        viewModel = ViewModelProvider(this, viewModelFactory).get(viewModelClass())
        // The activity is its own observer, so updateState runs only while the activity is at
        // least started.
        viewModel.stateLiveData().observe(this, this)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached only between resume and pause; Cicerone holds commands issued
        // while none is set.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // If putParcelable throws, super.onSaveInstanceState is skipped as well, and the error
            // is swallowed.
            outState.putParcelable(BUNDLE_VIEW_STATE, viewModel.stateLiveData().value)
            super.onSaveInstanceState(outState)
        } catch (ignored: Exception) {
        }

        try {
            // Limit of 500 * 1024 = 512,000 bytes: a 600 KB bundle is cleared completely, so on
            // recreation savedInstanceState is non-null but empty and restoredState stays null.
            if (FragmentViewCache.logBundleSize(outState) > 500 * 1024) {
                outState.clear()
            }
        } catch (ignored: Exception) {
            // If the size cannot be measured, the bundle is cleared as well.
            outState.clear()
        }
    }
}
