/*
 * Hilt module that makes every WarehouseBarDetailsUiProvider request within an activity component
 * receive a WarehouseBarDetailsUiProviderImpl.
 */
package com.eldalix.app.android.di.feature.account;

import com.eldalix.app.android.ui.main.WarehouseBarDetailsUiProviderImpl;
import com.eldalix.app.ui.whselector.presentation.WarehouseBarDetailsUiProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(ActivityComponent.class)
public abstract class AccountWebViewWarehouseBarModule {
    /**
     * Because the module is installed in ActivityComponent, this binding can only be injected into
     * activity-scoped graphs, not application singletons.
     */
    @Binds
    @NotNull
    public abstract WarehouseBarDetailsUiProvider bindWarehouseUiProvider(@NotNull WarehouseBarDetailsUiProviderImpl impl);
}
