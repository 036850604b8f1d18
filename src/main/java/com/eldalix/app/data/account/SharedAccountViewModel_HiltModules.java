/*
 * Two Hilt modules register SharedAccountViewModel. BindsModule, installed in the view-model
 * component, puts the instance into the view-model map under its class key. KeyModule, installed
 * in the activity-retained component, adds the same class key to the key set with the value true.
 * Hilt's view-model factory uses the key set to find that the class is injectable and the map to
 * get the instance.
 */
package com.eldalix.app.data.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = SharedAccountViewModel.class
)
public final class SharedAccountViewModel_HiltModules {
  /**
   * Private constructor: the outer class only serves as a namespace for the two nested modules.
   */
  private SharedAccountViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SharedAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SharedAccountViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SharedAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
