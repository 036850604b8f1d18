/*
 * Binds CostIdProvider to CostIdProviderImpl for app-wide injection.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.ui.main.costid.CostIdProvider;
import com.eldalix.app.android.ui.main.costid.CostIdProviderImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface CostIdModule {

    @Binds
    @NotNull
    CostIdProvider bindCostIdProvider(@NotNull CostIdProviderImpl impl);
}
