/*
 * Registers ProductDetailPageLandingViewModel with Hilt through two modules. BindsModule puts the
 * ViewModel into the ViewModel component's map. KeyModule adds its class key to the
 * activity-retained key set so Hilt treats it as injectable.
 */
package com.eldalix.app.productdetaillanding.presentation.ui;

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

@OriginatingElement(topLevelClass = ProductDetailPageLandingViewModel.class)
public final class ProductDetailPageLandingViewModel_HiltModules {

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {

        private BindsModule() {
        }

        // Binds the concrete ViewModel to the ViewModel type under its class key, so Hilt can look
        // it up when the ViewModel is requested.
        @HiltViewModelMap
        @IntoMap
        @LazyClassKey(ProductDetailPageLandingViewModel.class)
        @Binds
        public abstract ViewModel binds(ProductDetailPageLandingViewModel productDetailPageLandingViewModel);
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {

        private KeyModule() {
        }

        // The true value only marks membership in the key set; the key carries the meaning.
        @HiltViewModelMap.KeySet
        @Provides
        @IntoMap
        @LazyClassKey(ProductDetailPageLandingViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    private ProductDetailPageLandingViewModel_HiltModules() {
    }
}
