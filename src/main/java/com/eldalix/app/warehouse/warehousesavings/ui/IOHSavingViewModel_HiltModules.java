/*
 * Hilt modules that register IOHSavingViewModel with Hilt's view model support. BindsModule,
 * installed in the view model component, puts the instance into a map keyed by class. KeyModule,
 * installed in the activity-retained component, adds the same class key to a key set.
 */
package com.eldalix.app.warehouse.warehousesavings.ui;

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
    topLevelClass = IOHSavingViewModel.class
)
public final class IOHSavingViewModel_HiltModules {
  /**
   * Private and empty because the holder only groups the nested modules and is never instantiated.
   */
  private IOHSavingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(IOHSavingViewModel.class)
    public abstract ViewModel binds(IOHSavingViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IOHSavingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is not meaningful; only the presence of the class key in the key set matters.
      return true;
    }
  }
}
