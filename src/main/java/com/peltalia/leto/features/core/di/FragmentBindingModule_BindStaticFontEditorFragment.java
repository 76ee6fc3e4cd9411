/*
 * Connects StaticFontEditorFragment to dagger.android. Its subcomponent factory is entered in the
 * class-keyed injector map. Injecting the fragment creates that subcomponent, which adds
 * StaticFontEditorFragmentModule on top of the parent component's graph.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.fonts.di.StaticFontEditorFragmentModule;
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.StaticFontEditorFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers StaticFontEditorFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindStaticFontEditorFragment.StaticFontEditorFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindStaticFontEditorFragment {

  private FragmentBindingModule_BindStaticFontEditorFragment() {}

  /**
   * Only the class key matters for lookup; this abstract method is never called.
   */
  @Binds
  @ClassKey(StaticFontEditorFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StaticFontEditorFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = StaticFontEditorFragmentModule.class)
  public interface StaticFontEditorFragmentSubcomponent extends AndroidInjector<StaticFontEditorFragment> {

    /**
     * The factory's create method binds the injected fragment itself into the subcomponent, making
     * it available to StaticFontEditorFragmentModule.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<StaticFontEditorFragment> {}
  }
}
