/*
 * Hooks ProductSaveToListViewModel into Hilt's view model lookup. BindsModule, in the view model
 * scope, maps the class key to the ViewModel binding. KeyModule, in the activity-retained scope,
 * puts the same key into the key set with the value true. The two keys must match.
 */
package com.eldalix.app.sdui.presentation.component.productsavetolist;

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
    topLevelClass = ProductSaveToListViewModel.class
)
public final class ProductSaveToListViewModel_HiltModules {
  private ProductSaveToListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; it only exposes the concrete view model as a ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProductSaveToListViewModel.class)
    public abstract ViewModel binds(ProductSaveToListViewModel productSaveToListViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence counts; the value true carries no data.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProductSaveToListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
