/*
 * Registers an injector factory for BackgroundEffectPickerFragment in the dagger.android map of
 * factories keyed by class. It also declares the subcomponent that injects that fragment with
 * BackgroundEffectPickerFragmentModule installed. At injection time, the map entry for the
 * fragment's class yields the Factory, whose create call builds a subcomponent bound to that
 * fragment instance and injects it.
 */
package com.peltalia.leto.features.core.di;

import com.peltalia.leto.features.backgrounds.di.BackgroundEffectPickerFragmentModule;
import com.peltalia.leto.features.backgrounds.presentation.effect.BackgroundEffectPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBindingModule_BindBackgroundEffectPickerFragment.BackgroundEffectPickerFragmentSubcomponent.class)
public abstract class FragmentBindingModule_BindBackgroundEffectPickerFragment {

    private FragmentBindingModule_BindBackgroundEffectPickerFragment() {
    }

    @Binds
    @ClassKey(BackgroundEffectPickerFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BackgroundEffectPickerFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = BackgroundEffectPickerFragmentModule.class)
    public interface BackgroundEffectPickerFragmentSubcomponent
            extends AndroidInjector<BackgroundEffectPickerFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BackgroundEffectPickerFragment> {
        }
    }
}
