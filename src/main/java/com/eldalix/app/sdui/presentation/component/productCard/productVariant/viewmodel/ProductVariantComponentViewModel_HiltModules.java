/*
 * Registers ProductVariantComponentViewModel with Hilt's view model lookup in two parts.
 * BindsModule, installed in the view model scope, maps the class key to a ViewModel binding.
 * KeyModule, installed in the activity-retained scope, adds the same class key to the key set.
 * Both must use the same class key for the view model to be found.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productVariant.viewmodel;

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
    topLevelClass = ProductVariantComponentViewModel.class
)
public final class ProductVariantComponentViewModel_HiltModules {
  private ProductVariantComponentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: it only exposes the concrete view model as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ProductVariantComponentViewModel.class)
    public abstract ViewModel binds(
        ProductVariantComponentViewModel productVariantComponentViewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true carries no data; only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ProductVariantComponentViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
