/*
 * Contributes the CheckoutFragment injector factory to the class-keyed map and declares the
 * subcomponent, with CheckoutFragmentModule, that injects each CheckoutFragment.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.subscription.di.CheckoutFragmentModule;
import com.peltalia.leto.features.subscription.presentation.checkout.CheckoutFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCheckoutFragment.CheckoutFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCheckoutFragment {

  private FragmentBindingModule_BindCheckoutFragment() {}

  @Binds
  @ClassKey(CheckoutFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CheckoutFragmentSubcomponent.Factory builder);

  /**
   * Bindings from CheckoutFragmentModule exist only inside this subcomponent. It is a child of the
   * component that installs this module, so those bindings can use the parent's bindings but are
   * not visible to the parent.
   */
  @Subcomponent(modules = CheckoutFragmentModule.class)
  public interface CheckoutFragmentSubcomponent extends AndroidInjector<CheckoutFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CheckoutFragment> {}
  }
}
