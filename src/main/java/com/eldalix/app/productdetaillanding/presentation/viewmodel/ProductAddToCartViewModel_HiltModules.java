/*
 * Registers ProductAddToCartViewModel with Hilt's view-model lookup through two Dagger modules
 * installed in different components. BindsModule puts the view model into a class-keyed map of
 * ViewModel in the view-model component. KeyModule adds an entry under the same class key in the
 * activity-retained component, so the class appears among the known view-model keys.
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

@OriginatingElement(topLevelClass = ProductAddToCartViewModel.class)
public final class ProductAddToCartViewModel_HiltModules {
  private ProductAddToCartViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductAddToCartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductAddToCartViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductAddToCartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker, because the map key carries the information, so any entry for
      // this class reads true.
      return true;
    }
  }
}
