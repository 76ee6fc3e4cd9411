/*
 * Defines WebViewerFragment's injection path. The @Binds entry maps the fragment class to
 * WebViewerFragmentSubcomponent.Factory. dagger.android uses it to create a subcomponent with
 * WebViewerFragmentModule for the fragment it injects.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.webviewer.di.WebViewerFragmentModule;
import com.peltalia.leto.features.webviewer.presentation.WebViewerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers WebViewerFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindWebViewerFragment.WebViewerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindWebViewerFragment {

  /**
   * Private constructor: the module holds only an abstract binding and is never instantiated.
   */
  private FragmentBindingModule_BindWebViewerFragment() {}

  @Binds
  @ClassKey(WebViewerFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WebViewerFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = WebViewerFragmentModule.class)
  public interface WebViewerFragmentSubcomponent extends AndroidInjector<WebViewerFragment> {

    /**
     * The injected fragment is bound into the subcomponent by create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewerFragment> {}
  }
}
