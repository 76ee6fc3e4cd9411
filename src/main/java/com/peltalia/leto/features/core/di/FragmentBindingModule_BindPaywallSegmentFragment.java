/*
 * Declares PaywallSegmentFragmentSubcomponent as a child of the component that installs this
 * module and binds its factory into the map that dagger.android searches by fragment class. The
 * subcomponent's graph adds PaywallSegmentFragmentModule to the parent's bindings.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.paywallsegment.di.PaywallSegmentFragmentModule;
import com.peltalia.leto.features.paywallsegment.presentation.PaywallSegmentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers PaywallSegmentFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindPaywallSegmentFragment.PaywallSegmentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindPaywallSegmentFragment {

  private FragmentBindingModule_BindPaywallSegmentFragment() {}

  @Binds
  @ClassKey(PaywallSegmentFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PaywallSegmentFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = PaywallSegmentFragmentModule.class)
  public interface PaywallSegmentFragmentSubcomponent extends AndroidInjector<PaywallSegmentFragment> {

    /**
     * create(fragment) binds the fragment instance into the new subcomponent, so
     * PaywallSegmentFragmentModule's providers can take the fragment as a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PaywallSegmentFragment> {}
  }
}
