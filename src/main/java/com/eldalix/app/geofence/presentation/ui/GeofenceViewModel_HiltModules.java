/*
 * Holds two Dagger modules that register GeofenceViewModel with Hilt's view model support.
 * KeyModule puts the class key into the key set in the activity-retained component. BindsModule
 * maps the same key to the instance in the view model component.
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
    topLevelClass = GeofenceViewModel.class
)
public final class GeofenceViewModel_HiltModules {
  private GeofenceViewModel_HiltModules() {
  }

  /**
   * Adds the key so that Hilt knows this view model class is available.
   */
  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GeofenceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Maps the class key to the GeofenceViewModel instance, typed as ViewModel.
   */
  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GeofenceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GeofenceViewModel vm);
  }
}
