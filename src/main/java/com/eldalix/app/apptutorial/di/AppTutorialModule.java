/*
 * Tells Hilt which implementation to hand out for each tutorial interface, installed in the
 * application-wide SingletonComponent.
 */
package com.eldalix.app.apptutorial.di;

import com.eldalix.app.apptutorial.analytics.AppTutorialAnalytics;
import com.eldalix.app.apptutorial.analytics.AppTutorialAnalyticsImpl;
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepository;
import com.eldalix.app.apptutorial.data.repository.AppTutorialRepositoryImpl;
import com.eldalix.app.apptutorial.domain.usecase.AppTutorialDataUseCase;
import com.eldalix.app.apptutorial.domain.usecase.GetAppTutorialDataUseCase;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface AppTutorialModule {

    @Binds
    @NotNull
    public AppTutorialRepository bindAppTutorialRepository(@NotNull AppTutorialRepositoryImpl repositoryImpl);

    @Binds
    @NotNull
    public AppTutorialDataUseCase bindAppTutorialUseCase(@NotNull GetAppTutorialDataUseCase getAppTutorialDataUseCase);

    /**
     * Links AppTutorialAnalytics to AppTutorialAnalyticsImpl, whose factory needs an Analytics
     * binding.
     */
    @Binds
    @NotNull
    public AppTutorialAnalytics bindAppTutorialAnalytics(@NotNull AppTutorialAnalyticsImpl analyticsImpl);
}
