/*
 * Declares a Dagger subcomponent for OnboardingFragment using OnboardingFragmentModule; the @Binds
 * method exposes its factory in the class-keyed map that dagger.android consults when the fragment
 * is injected.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.onboarding.di.OnboardingFragmentModule;
import com.peltalia.leto.features.onboarding.presentation.OnboardingFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers OnboardingFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindOnboardingFragment.OnboardingFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindOnboardingFragment {

  private FragmentBindingModule_BindOnboardingFragment() {}

  @Binds
  @ClassKey(OnboardingFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = OnboardingFragmentModule.class)
  public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {

    /**
     * The factory takes no arguments beyond the fragment passed to create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingFragment> {}
  }
}
