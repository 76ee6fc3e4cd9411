/*
 * Lets dagger.android inject OnboardingSlideFragment. The @Binds method files the subcomponent's
 * factory in the class-keyed injector map. Each lookup then builds a subcomponent that injects
 * that fragment instance, using bindings from OnboardingSlideFragmentModule plus those of its
 * parent component.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.onboarding.di.OnboardingSlideFragmentModule;
import com.peltalia.leto.features.onboarding.presentation.slide.OnboardingSlideFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers OnboardingSlideFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindOnboardingSlideFragment.OnboardingSlideFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindOnboardingSlideFragment {

  private FragmentBindingModule_BindOnboardingSlideFragment() {}

  /**
   * The entry is keyed on the fragment's class. Another entry with the same key anywhere in the
   * map fails the Dagger build as a duplicate key.
   */
  @Binds
  @ClassKey(OnboardingSlideFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingSlideFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = OnboardingSlideFragmentModule.class)
  public interface OnboardingSlideFragmentSubcomponent extends AndroidInjector<OnboardingSlideFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OnboardingSlideFragment> {}
  }
}
