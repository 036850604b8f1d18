/*
 * Holds two Dagger modules that register GeofenceFeatureSetupViewModel with Hilt's view model
 * support. KeyModule adds the class key to the key set in the activity-retained component.
 * BindsModule maps the same class key to the view model instance in the view model component.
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
    topLevelClass = GeofenceFeatureSetupViewModel.class
)
public final class GeofenceFeatureSetupViewModel_HiltModules {
  /**
   * The private constructor stops this holder from being instantiated; only its nested modules are
   * used.
   */
  private GeofenceFeatureSetupViewModel_HiltModules() {
  }

  /**
   * Installed in ActivityRetainedComponent, where Hilt checks which view model classes it can
   * supply.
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
    @LazyClassKey(GeofenceFeatureSetupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GeofenceFeatureSetupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GeofenceFeatureSetupViewModel vm);
  }
}
