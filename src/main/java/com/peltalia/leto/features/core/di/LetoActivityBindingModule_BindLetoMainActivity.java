/*
 * Registers the injector for LetoMainActivity. The subcomponent's factory is bound into a map
 * keyed by the activity class, and each subcomponent built from it uses LetoMainActivityModule and
 * FragmentBindingModule under ActivityScope.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.core.di.activity.LetoMainActivityModule;
import com.peltalia.leto.features.main.LetoMainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = {LetoActivityBindingModule_BindLetoMainActivity.LetoMainActivitySubcomponent.class}
)
public abstract class LetoActivityBindingModule_BindLetoMainActivity {
  // The private constructor means the class is read only for its annotations and abstract binding
  // and is never instantiated.
  private LetoActivityBindingModule_BindLetoMainActivity() {
  }

  // The ClassKey entry lets a lookup by LetoMainActivity.class find this factory; a second entry
  // with the same key in the same map is rejected by Dagger as a duplicate.
  @Binds
  @IntoMap
  @ClassKey(LetoMainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LetoMainActivitySubcomponent.Factory builder);

  // ActivityScope bindings inside this subcomponent are shared within one subcomponent instance,
  // which here means one injected activity.
  @ActivityScope
  @Subcomponent(
      modules = {
          LetoMainActivityModule.class,
          FragmentBindingModule.class
      }
  )
  public interface LetoMainActivitySubcomponent extends AndroidInjector<LetoMainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LetoMainActivity> {
    }
  }
}
