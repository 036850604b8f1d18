/*
 * Registers WarehouseIOHViewModel with Hilt's view-model lookup through two modules. BindsModule,
 * in the view-model component, binds the view model into a ViewModel map keyed lazily by its
 * class. KeyModule, in the activity-retained component, adds an entry under the same key, so the
 * class is listed among the known view-model keys.
 */
package com.eldalix.app.productdetaillanding.presentation.viewmodel;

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

@OriginatingElement(topLevelClass = WarehouseIOHViewModel.class)
public final class WarehouseIOHViewModel_HiltModules {
  private WarehouseIOHViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WarehouseIOHViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WarehouseIOHViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WarehouseIOHViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Marker value only, because the presence of the class key is what the key set records.
      return true;
    }
  }
}
