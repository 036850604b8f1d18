/*
 * Makes Hilt supply WarehouseStringUseCaseImpl wherever WarehouseStringUseCase is injected, in the
 * app-wide singleton component; the abstract method needs no body.
 */
package com.eldalix.app.translation.localizedstrings;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public abstract class WarehouseStringModule {
    @Binds
    @NotNull
    public abstract WarehouseStringUseCase bindWarehouseStringUseCase(@NotNull WarehouseStringUseCaseImpl warehouseStringsImpl);

}
