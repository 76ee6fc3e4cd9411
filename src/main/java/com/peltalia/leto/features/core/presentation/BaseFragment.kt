/*
 * Base class for full-screen fragments bound to one view model, with the same injection, back
 * handling and state observation as the bottom sheet base, plus handling for large states. On
 * save, the parcel size of the current state decides where it goes. Up to 500 KiB it goes into the
 * bundle; larger states go to a file cache keyed by the class name. onCreate blocks until the
 * cache has been read and falls back to the bundle. onDestroy deletes the cache file unless the
 * activity is changing configuration, so the file outlives a rotation but not a final teardown.
 */
package com.peltalia.leto.features.core.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.peltalia.leto.features.core.di.AndroidXInjection
import com.peltalia.leto.features.core.di.ViewModelFactory
import com.peltalia.leto.utils.FragmentViewCache

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.io.Serializable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class BaseFragment<VM : BaseViewModel<S>, S : BaseState> : Fragment(), Observer<S>,
    HasAndroidInjector {

    companion object {
        /**
         * Used only when the state fits under MAX_BUNDLE_SIZE.
         */
        private const val BUNDLE_VIEW_STATE = "VIEW_STATE"
        // максимальный размер бандла для сохранения
        private const val MAX_BUNDLE_SIZE = 500 * 1024
    }

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Наследники могут вернуть launcher по ключу
     */
    open fun <Input> getActivityResultLauncher(key: String): ActivityResultLauncher<Input>? {
        return null
    }

    /**
     * This is lazy so the factory is not read before onAttach injects it.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(viewModelClass())
    }

    /**
     * Holds the state from the file cache or the bundle, or null when neither has one.
     */
    var restoredState: S? = null

    protected abstract fun layoutResource(): Int

    protected abstract fun updateState(state: S)

    protected abstract fun viewModelClass(): Class<VM>

    protected open fun onBackPressed() = false

    override fun onChanged(state: S) = updateState(state)

    override fun onAttach(context: Context) {
        // Injection must run before super.onAttach so injected fields are set.
        AndroidXInjection.inject(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // состояние берётся из файлового кэша, а при его отсутствии — из бандла
        runBlocking {
            // withContext moves the file read onto the IO pool, while runBlocking holds the
            // calling thread until the result is back.
            val state = withContext(Dispatchers.IO) {
                // The runtime class name is the file key, matching the key used by writeViewCache
                // and cleanViewCache.
                FragmentViewCache.readViewCache<BaseState>(requireContext(), this@BaseFragment::class.java.name)
            } as BaseState? ?: savedInstanceState?.getParcelable(BUNDLE_VIEW_STATE)
            // restoredState is assigned once the IO read finishes, before onCreate returns.
            restoredState = state as S?
        }
        // restoredState is already set when super.onCreate runs.
        super.onCreate(savedInstanceState)
    }

    open val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The view model gets the press only when the fragment's onBackPressed returns
                // false.
                if (!onBackPressed()) viewModel.onBackPressed()
            }
        }

    override fun onDestroy() {
        // A null activity also makes this condition true, so the cache is cleaned in that case
        // too.
        if (activity?.isChangingConfigurations != true) {
            FragmentViewCache.cleanViewCache(requireContext(), this::class.java.name)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            val state = viewModel.stateLiveData().value
            // For example, 600000 bytes goes to the file, 300000 bytes goes to the bundle, and a
            // negative size falls to else and nothing is saved.
            val bundleSize = FragmentViewCache.getParcelableSize(state)
            when {
                // BaseState extends Serializable, so this check fails only for a null state.
                bundleSize > MAX_BUNDLE_SIZE && state is Serializable -> {
                    try {
                        // Write errors are caught here, so super.onSaveInstanceState still runs
                        // without any stored state.
                        FragmentViewCache.writeViewCache(
                            requireContext(), this::class.java.name, state
                        )
                    } catch (e: Exception) {
                    }
                }
                bundleSize in 0..MAX_BUNDLE_SIZE -> {
                    outState.putParcelable(BUNDLE_VIEW_STATE, state)
                }
                else -> {}
            }
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutResource(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.rootView?.findViewById<View>(android.R.id.content)?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The observer is bound to viewLifecycleOwner, so it detaches with each view and gets the
        // current value on restart.
        viewModel.stateLiveData().observe(viewLifecycleOwner, this)
    }

    /**
     * Можно не вызывать super.handleDataMessage в родительском Fragment
     */
    open fun handleDataMessage(data: Any? = null) {

    }
}
