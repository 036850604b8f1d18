/*
 * Registers GeofenceOnboardingViewModel with Hilt through two modules. BindsModule, installed in
 * the view model component, adds the view model to the map of ViewModel bindings keyed by its
 * class. KeyModule, installed in the activity-retained component, adds the same class key with the
 * value true to the key set that tells Hilt this view model is injectable. Both entries must name
 * the same class.
 */
package com.eldalix.app.geofence.presentation.onboarding.ui;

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
    topLevelClass = GeofenceOnboardingViewModel.class
)
public final class GeofenceOnboardingViewModel_HiltModules {
  private GeofenceOnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GeofenceOnboardingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GeofenceOnboardingViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GeofenceOnboardingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
