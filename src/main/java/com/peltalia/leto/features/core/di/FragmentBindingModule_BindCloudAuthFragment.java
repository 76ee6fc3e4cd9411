/*
 * Registers, under CloudAuthFragment.class, the factory for a subcomponent that injects
 * CloudAuthFragment with the bindings of CloudAuthFragmentModule.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.subscription.di.CloudAuthFragmentModule;
import com.peltalia.leto.features.subscription.presentation.auth.CloudAuthFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindCloudAuthFragment.CloudAuthFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindCloudAuthFragment {

  private FragmentBindingModule_BindCloudAuthFragment() {}

  @Binds
  @ClassKey(CloudAuthFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CloudAuthFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = CloudAuthFragmentModule.class)
  public interface CloudAuthFragmentSubcomponent extends AndroidInjector<CloudAuthFragment> {

    /**
     * Dagger implements this interface. Its inherited create method takes the CloudAuthFragment
     * instance and binds it into the new subcomponent, so the fragment itself can be injected
     * within CloudAuthFragmentModule.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CloudAuthFragment> {}
  }
}
