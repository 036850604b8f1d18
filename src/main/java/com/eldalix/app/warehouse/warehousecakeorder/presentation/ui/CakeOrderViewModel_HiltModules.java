/*
 * Registers CakeOrderViewModel with Hilt's view model support through two modules. BindsModule, in
 * the ViewModelComponent, puts the instance into the HiltViewModelMap keyed by the class.
 * KeyModule, in the ActivityRetainedComponent, adds the same class key to the key set without
 * building a view model.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.ui;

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
    topLevelClass = CakeOrderViewModel.class
)
public final class CakeOrderViewModel_HiltModules {
  private CakeOrderViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CakeOrderViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CakeOrderViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CakeOrderViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker, since the map key carries the meaning.
      return true;
    }
  }
}
