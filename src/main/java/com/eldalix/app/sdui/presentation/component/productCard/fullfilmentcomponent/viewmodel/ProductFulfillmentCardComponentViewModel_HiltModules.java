/*
 * Registers ProductFulfillmentCardComponentViewModel with Hilt's view model lookup. BindsModule
 * puts the view model into the ViewModelComponent map under its class key. KeyModule adds the same
 * class key to the activity-retained key set. A view model is only creatable through the Hilt
 * factory when its key appears in both.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel;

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
    topLevelClass = ProductFulfillmentCardComponentViewModel.class
)
public final class ProductFulfillmentCardComponentViewModel_HiltModules {
  private ProductFulfillmentCardComponentViewModel_HiltModules() {
  }

  /**
   * The parameter type is what tells Dagger to build the view model through
   * ProductFulfillmentCardComponentViewModel_Factory.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  @SuppressWarnings("deprecation")
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductFulfillmentCardComponentViewModel.class)
    @HiltViewModelMap
    @SuppressWarnings("unused")
    public abstract ViewModel binds(ProductFulfillmentCardComponentViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductFulfillmentCardComponentViewModel.class)
    @HiltViewModelMap.KeySet
    @SuppressWarnings("unused")
    public static boolean provide() {
      // Only the key's presence in the set matters; the value itself is always true.
      return true;
    }
  }
}
