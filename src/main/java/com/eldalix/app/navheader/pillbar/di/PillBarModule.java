package com.eldalix.app.navheader.pillbar.di;

import com.eldalix.app.navheader.pillbar.analytics.PillBarAnalytics;
import com.eldalix.app.navheader.pillbar.analytics.PillBarAnalyticsImpl;
import com.eldalix.app.navheader.pillbar.data.repository.PillBarRepository;
import com.eldalix.app.navheader.pillbar.data.repository.PillBarRepositoryImpl;
import com.eldalix.app.navheader.pillbar.domain.usecase.FetchPillBarDataUseCase;
import com.eldalix.app.navheader.pillbar.domain.usecase.FetchPillBarUseCase;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt module for providing pill bar dependencies.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface PillBarModule {

        /**
         * Binds the [PillBarAnalyticsImpl] implementation to the [PillBarAnalytics] interface.
         */
    @Binds
    @NotNull
    PillBarAnalytics bindPillBarAnalytics(@NotNull PillBarAnalyticsImpl impl);

        /**
         * Binds the [PillBarRepositoryImpl] implementation to the [PillBarRepository] interface.
         *
         * @param impl The implementation of the pill bar repository.
         * @return The [PillBarRepository] instance.
         */
        @Binds
        @NotNull
        PillBarRepository bindPillBarRepository(@NotNull PillBarRepositoryImpl impl);

        /**
         * Binds the [FetchPillBarDataUseCase] implementation to the [FetchPillBarUseCase] interface.
         *
         * @param impl The implementation of the use case.
         * @return The [FetchPillBarUseCase] instance.
         */
        @Binds
        @NotNull
        FetchPillBarUseCase bindPillBarDataUseCase(@NotNull FetchPillBarDataUseCase impl);
}
