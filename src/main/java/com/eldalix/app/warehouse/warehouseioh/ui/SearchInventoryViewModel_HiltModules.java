/*
 * Registers SearchInventoryViewModel for view-model lookup. BindsModule is installed in
 * ViewModelComponent and puts the view model into a map keyed by its class. KeyModule is installed
 * in ActivityRetainedComponent and adds the same class key, with the value true, to a key set.
 */
package com.eldalix.app.warehouse.warehouseioh.ui;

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

@OriginatingElement(topLevelClass = SearchInventoryViewModel.class)
public final class SearchInventoryViewModel_HiltModules {
    /**
     * The private constructor blocks instantiation, because the class only groups the two modules.
     */
    private SearchInventoryViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        @LazyClassKey(SearchInventoryViewModel.class)
        @Binds
        @IntoMap
        public abstract ViewModel binds(SearchInventoryViewModel searchInventoryViewModel);
    }

    @InstallIn({ActivityRetainedComponent.class})
    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        @LazyClassKey(SearchInventoryViewModel.class)
        @Provides
        @IntoMap
        public static boolean provide() {
            // This is always true, so the entry only records that the class key is present.
            return true;
        }
    }
}
