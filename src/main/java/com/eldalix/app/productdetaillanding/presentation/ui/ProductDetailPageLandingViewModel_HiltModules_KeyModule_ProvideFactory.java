/*
 * Factory that supplies the key set entry from KeyModule: get boxes the boolean returned by
 * provide, and create returns one shared instance.
 */
package com.eldalix.app.productdetaillanding.presentation.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class ProductDetailPageLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return provide();
    }

    public static ProductDetailPageLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ProductDetailPageLandingViewModel_HiltModules.KeyModule.provide();
    }

    // Holder idiom: the JVM initializes INSTANCE on the first create call without explicit
    // locking, and every later call returns the same object.
    private static final class InstanceHolder {
        static final ProductDetailPageLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductDetailPageLandingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
