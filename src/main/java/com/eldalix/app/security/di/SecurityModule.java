/*
 * A Hilt module in the singleton component that maps four security interfaces to their
 * implementations. Through it, the TMX repository, use case, config provider and session utility
 * are injected by interface. Dagger resolves these bindings as a graph, so the order of the
 * methods does not matter.
 */
package com.eldalix.app.security.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.security.config.TmxConfigProvider;
import com.eldalix.app.security.config.TmxConfigProviderImpl;
import com.eldalix.app.security.data.repository.TmxRepository;
import com.eldalix.app.security.data.repository.TmxRepositoryImpl;
import com.eldalix.app.security.domain.TmxUseCase;
import com.eldalix.app.security.domain.TmxUseCaseImpl;
import com.eldalix.app.security.util.SessionUtil;
import com.eldalix.app.security.util.SessionUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class SecurityModule {
    public static final int $stable = 0;

    /**
     * TmxRepositoryImpl itself needs a TmxConfigProvider, which Dagger satisfies through the
     * binding declared further down.
     */
    @Binds
    @NotNull
    public abstract TmxRepository bindTmxRepository$security_release(@NotNull TmxRepositoryImpl tmxRepositoryImpl);

    @Binds
    @NotNull
    public abstract TmxUseCase bindTmxUseCase$security_release(@NotNull TmxUseCaseImpl tmxUseCaseImpl);

    @Binds
    @NotNull
    public abstract TmxConfigProvider bindTmxConfigProvider$security_release(@NotNull TmxConfigProviderImpl tmxConfigProviderImpl);

    /**
     * TmxUseCaseImpl_Factory takes a SessionUtil, so it is served by this binding to
     * SessionUtilImpl.
     */
    @Binds
    @NotNull
    public abstract SessionUtil bindsSessionUtil$security_release(@NotNull SessionUtilImpl sessionUtilImpl);
}
