/*
 * Base class for bottom sheet dialogs whose UI is driven by one view model's state stream.
 * Subclasses supply the layout, the view model class and the rendering in updateState. onAttach
 * injects the factory before the lazy viewModel can be read and registers the back callback. The
 * last state is saved to the bundle on save and read back into restoredState in onCreate.
 * onViewCreated subscribes the fragment itself as the observer, so every state change reaches
 * updateState while the view exists.
 */
package com.peltalia.leto.features.core.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.peltalia.leto.R
import com.peltalia.leto.features.core.di.AndroidXInjection
import com.peltalia.leto.features.core.di.ViewModelFactory
import com.peltalia.leto.utils.debugConsole
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

abstract class BaseBottomSheetDialogFragment<VM : BaseViewModel<S>, S : BaseState> : BottomSheetDialogFragment(), Observer<S>,
    HasAndroidInjector {

    companion object {
        /**
         * Bundle key that onSaveInstanceState writes and onCreate reads.
         */
        private const val BUNDLE_VIEW_STATE = "VIEW_STATE"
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
        // The default has no launcher for any key.
        return null
    }

    /**
     * This is lazy, so the factory is read on first access. That must come after onAttach has
     * injected viewModelFactory, or the lateinit read throws.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(viewModelClass())
    }

    /**
     * This is set only in onCreate from a saved bundle and stays null on first creation.
     */
    var restoredState: S? = null

    protected abstract fun layoutResource(): Int

    protected abstract fun updateState(state: S)

    protected abstract fun viewModelClass(): Class<VM>

    /**
     * Return true to consume the back press. The default false passes it on to the view model.
     */
    protected open fun onBackPressed() = false

    override fun onChanged(state: S) = updateState(state)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready for everything that
        // follows.
        AndroidXInjection.inject(this)
        // Because the fragment is the lifecycle owner, the dispatcher enables the callback only
        // while it is started and removes it once it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            restoredState = savedInstanceState.getParcelable(BUNDLE_VIEW_STATE)
        }
        super.onCreate(savedInstanceState)

    }

    open val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The fragment gets the first chance to handle the press. The view model sees it
                // only when onBackPressed returns false.
                if (!onBackPressed()) viewModel.onBackPressed()
            }
        }

    override fun onDetach() {
        super.onDetach()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // Stores whatever the LiveData currently holds, which may be null if no state was
            // posted yet.
            outState.putParcelable(BUNDLE_VIEW_STATE, viewModel.stateLiveData().value)
            debugConsole("saveState ${viewModel.stateLiveData().value}")
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutResource(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These layout flags let the content draw under the status and navigation bars.
        view.rootView?.findViewById<View>(android.R.id.content)?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. On
        // start, LiveData redelivers the current value.
        viewModel.stateLiveData().observe(viewLifecycleOwner, this)
        // This flag is required for the navigation bar colour set below to take effect.
        bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        bottomSheetDialog.window?.navigationBarColor = ContextCompat.getColor(
            requireActivity(),
            R.color.black
        )
    }

    /**
     * A dim of 0 removes the shade behind the sheet. The as? cast makes this a no-op when there is
     * no BottomSheetDialog.
     */
    fun setTransparentBackground(dimLevel: Float = 0f) {
        (dialog as? BottomSheetDialog)?.window?.setDimAmount(dimLevel)
    }

    /**
     * Requires dialog to be a non-null BottomSheetDialog; otherwise the cast throws.
     */
    val bottomSheetDialog get() = dialog as BottomSheetDialog

    /**
     * Renames the JVM method so it does not clash with the property getter, which also compiles to
     * getBottomSheetDialog.
     */
    @JvmName("requireBottomSheetDialog")
    fun getBottomSheetDialog(): BottomSheetDialog = bottomSheetDialog
}
