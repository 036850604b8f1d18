/*
 * Tells Hilt, within the app-wide singleton component, to satisfy every BffRepository request with
 * the injected BffRepositoryImpl.
 */
package com.eldalix.app.bff.di;

import com.eldalix.app.bff.data.BffRepository;
import com.eldalix.app.bff.data.BffRepositoryImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn({SingletonComponent.class})
public abstract class GeofenceModule {
   @Binds
   @NotNull
   public abstract BffRepository bindBffRepository$bff_release(@NotNull BffRepositoryImpl bffRepositoryImpl);
}
