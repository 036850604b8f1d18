/*
 * Registers RegionSettingsViewModel with Hilt's view-model lookup through two Dagger modules keyed
 * by the view model's class. BindsModule, installed in the ViewModelComponent, puts the injected
 * instance into the map of view models. KeyModule, installed in the ActivityRetainedComponent,
 * adds the same class key with the value true to a key set, so the key is known without building
 * the view model.
 */
package com.eldalix.app.settings.viewmodel;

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
    topLevelClass = RegionSettingsViewModel.class
)
public final class RegionSettingsViewModel_HiltModules {
  private RegionSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegionSettingsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegionSettingsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegionSettingsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant, so only the presence of the key in the set carries meaning.
      return true;
    }
  }
}
