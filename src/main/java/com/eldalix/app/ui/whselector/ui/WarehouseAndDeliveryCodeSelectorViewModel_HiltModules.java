package com.eldalix.app.ui.whselector.ui;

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
    topLevelClass = WarehouseAndDeliveryCodeSelectorViewModel.class
)
public final class WarehouseAndDeliveryCodeSelectorViewModel_HiltModules {
  private WarehouseAndDeliveryCodeSelectorViewModel_HiltModules() {
  }

  /**
   * Binds the view model into Hilt's view model map, keyed by its class, so Hilt can create it.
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
    @HiltViewModelMap
    @LazyClassKey(WarehouseAndDeliveryCodeSelectorViewModel.class)
    public abstract ViewModel binds(WarehouseAndDeliveryCodeSelectorViewModel viewModel);
  }

  /**
   * Adds the class key to the activity-retained key set. The true value is only a marker.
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
    @LazyClassKey(WarehouseAndDeliveryCodeSelectorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
