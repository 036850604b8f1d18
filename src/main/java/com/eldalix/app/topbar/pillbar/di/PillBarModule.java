/*
 * Hilt module in the singleton component that maps three pill bar interfaces to their
 * implementations: analytics, the fetch use case and the repository. Each consumer then receives
 * the concrete type behind its interface.
 */
package com.eldalix.app.topbar.pillbar.di;

import com.eldalix.app.topbar.pillbar.analytics.PillBarAnalytics;
import com.eldalix.app.topbar.pillbar.analytics.PillBarAnalyticsImpl;
import com.eldalix.app.topbar.pillbar.data.repository.PillBarRepository;
import com.eldalix.app.topbar.pillbar.data.repository.PillBarRepositoryImpl;
import com.eldalix.app.topbar.pillbar.domain.usecase.FetchPillBarDataUseCase;
import com.eldalix.app.topbar.pillbar.domain.usecase.FetchPillBarUseCase;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@InstallIn({SingletonComponent.class})
@dagger.Module
public interface PillBarModule {
   @Binds
   @NotNull
   PillBarAnalytics bindPillBarAnalytics(@NotNull PillBarAnalyticsImpl analytics);

   // The interface FetchPillBarUseCase and the bound class FetchPillBarDataUseCase differ by one
   // word, so check both when renaming either.
   @Binds
   @NotNull
   FetchPillBarUseCase bindPillBarDataUseCase(@NotNull FetchPillBarDataUseCase useCase);

   @Binds
   @NotNull
   PillBarRepository bindPillBarRepository(@NotNull PillBarRepositoryImpl repository);
}
