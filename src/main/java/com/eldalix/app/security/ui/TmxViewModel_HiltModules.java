/*
 * Registers TmxViewModel with Hilt's view model lookup through two map entries keyed by the
 * TmxViewModel class. BindsModule puts the instance into the ViewModel map of the view model
 * component, and KeyModule adds a flag for the same key to the key set in the activity-retained
 * component.
 */
package com.eldalix.app.security.ui;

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
    topLevelClass = TmxViewModel.class
)
public final class TmxViewModel_HiltModules {
  private TmxViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TmxViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TmxViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TmxViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; what matters is that the class key is in the key set.
      return true;
    }
  }
}
