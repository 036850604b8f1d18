/*
 * Registers WarehouseToolsViewModel with Hilt's view-model lookup in two parts. BindsModule maps
 * the class key to the view model inside the ViewModelComponent. KeyModule puts the same class
 * key, with value true, into the key set held in the ActivityRetainedComponent.
 */
package com.eldalix.app.warehouse.warehousetools.ui;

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
    topLevelClass = WarehouseToolsViewModel.class
)
public final class WarehouseToolsViewModel_HiltModules {
  private WarehouseToolsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so resolving this map entry yields the injected
     * WarehouseToolsViewModel itself.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        WarehouseToolsViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(WarehouseToolsViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        WarehouseToolsViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value only marks the key as present in the key set.
      return true;
    }
  }
}
