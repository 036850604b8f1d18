/*
 * Registers PreferenceSettingsViewModel with Hilt's view model lookup in two halves. BindsModule,
 * installed in the view model component, maps the class key to the ViewModel instance. KeyModule,
 * installed in the activity-retained component, adds a true entry under the same class key to the
 * key set. Both halves use LazyClassKey, so the key is carried by class name.
 */
package com.eldalix.app.geofence.presentation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PreferenceSettingsViewModel.class
)
public final class PreferenceSettingsViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class a pure namespace for the two modules.
   */
  private PreferenceSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PreferenceSettingsViewModel.class)
    public abstract ViewModel binds(PreferenceSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PreferenceSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself is only a marker: what matters is that the key is present in the key-set
      // map.
      return true;
    }
  }
}
