/*
 * Registers WarehouseMapViewModel with Hilt's ViewModel support through two Dagger modules, both
 * keyed by the ViewModel class.
 */
package com.eldalix.app.warehouse.warehouselocator.presentation.ui;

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
        topLevelClass = WarehouseMapViewModel.class
)
public final class WarehouseMapViewModel_HiltModules {
    /**
     * Holds only the nested modules; the private constructor stops instantiation.
     */
    private WarehouseMapViewModel_HiltModules() {
    }

    /**
     * In the activity-retained component, contributes true to the HiltViewModelMap.KeySet map
     * under the ViewModel's class key, which marks the class as one that Hilt can create.
     */
    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(WarehouseMapViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    /**
     * In the ViewModel component, binds the ViewModel, typed as androidx ViewModel, into the
     * HiltViewModelMap under the same class key.
     */
    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(WarehouseMapViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(WarehouseMapViewModel vm);
    }
}
