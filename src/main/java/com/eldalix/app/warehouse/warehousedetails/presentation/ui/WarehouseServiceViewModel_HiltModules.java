/*
 * Registers WarehouseServiceViewModel with Hilt's view model lookup in two halves. BindsModule is
 * installed in ViewModelComponent and maps the view model's class key to the injected instance,
 * typed as ViewModel. KeyModule is installed in ActivityRetainedComponent and puts the same class
 * key into a key set with the value true. The outer class only groups these modules, and its
 * private constructor blocks instances.
 */
package com.eldalix.app.warehouse.warehousedetails.presentation.ui;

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
    topLevelClass = WarehouseServiceViewModel.class
)
public final class WarehouseServiceViewModel_HiltModules {
  private WarehouseServiceViewModel_HiltModules() {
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
    @LazyClassKey(WarehouseServiceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WarehouseServiceViewModel vm);
  }

  @dagger.Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WarehouseServiceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
