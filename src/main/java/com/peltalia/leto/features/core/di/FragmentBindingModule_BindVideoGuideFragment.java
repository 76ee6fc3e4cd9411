/*
 * Makes VideoGuideFragment injectable by dagger.android. Its subcomponent is a child of the
 * component that installs this module and carries VideoGuideFragmentModule. The factory that
 * creates it is stored in the injector map under the fragment's class.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.videoguide.di.VideoGuideFragmentModule;
import com.peltalia.leto.features.videoguide.presentation.VideoGuideFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers VideoGuideFragment's injector factory under its class key so dagger.android can find it.
 */
@dagger.Module(subcomponents = FragmentBindingModule_BindVideoGuideFragment.VideoGuideFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindVideoGuideFragment {

  private FragmentBindingModule_BindVideoGuideFragment() {}

  @Binds
  @ClassKey(VideoGuideFragment.class)
  @IntoMap
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VideoGuideFragmentSubcomponent.Factory builder);

  /**
   * Built anew for each injected VideoGuideFragment instance.
   */
  @Subcomponent(modules = VideoGuideFragmentModule.class)
  public interface VideoGuideFragmentSubcomponent extends AndroidInjector<VideoGuideFragment> {

    /**
     * create binds that instance, so the module's providers may take the fragment as a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoGuideFragment> {}
  }
}
