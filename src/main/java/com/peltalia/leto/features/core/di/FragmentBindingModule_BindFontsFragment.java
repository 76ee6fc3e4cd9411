/*
 * Declares a Dagger subcomponent for FontsFragment, assembled from FontsFragmentModule, whose
 * factory dagger.android retrieves by the fragment's class when the fragment is injected.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.fonts.di.FontsFragmentModule;
import com.peltalia.leto.features.fonts.presentation.FontsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers FontsFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindFontsFragment.FontsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindFontsFragment {

  /**
   * The module only holds abstract bindings and is never instantiated.
   */
  private FragmentBindingModule_BindFontsFragment() {}

  @Binds
  @ClassKey(FontsFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FontsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = FontsFragmentModule.class)
  public interface FontsFragmentSubcomponent extends AndroidInjector<FontsFragment> {

    /**
     * create(fragment), inherited from AndroidInjector.Factory, binds the fragment instance into
     * each new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FontsFragment> {}
  }
}
