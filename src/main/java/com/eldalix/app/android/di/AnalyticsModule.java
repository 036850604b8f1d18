/*
 * Wires the analytics stack into the application-wide component by binding five interfaces, each
 * to its own implementation class: the default context provider, the Firebase and Adobe providers,
 * the logger and the manager. Consumers inject only the interfaces, so a different implementation
 * means changing a single method here.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.analytics.AdobeAnalyticsProvider;
import com.eldalix.app.android.analytics.AdobeAnalyticsProviderImpl;
import com.eldalix.app.android.analytics.AnalyticsDefaultContextProviderImpl;
import com.eldalix.app.android.analytics.AnalyticsLogger;
import com.eldalix.app.android.analytics.AnalyticsLoggerImpl;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.analytics.AnalyticsManagerImpl;
import com.eldalix.app.android.analytics.FirebaseAnalyticsProvider;
import com.eldalix.app.android.analytics.FirebaseAnalyticsProviderImpl;
import com.eldalix.app.core.analytics.AnalyticsDefaultContextProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * If a second module in SingletonComponent bound any of these interfaces, Dagger would report a
 * duplicate binding and the build would fail.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class AnalyticsModule {

    @Binds
    @NotNull
    public abstract AnalyticsDefaultContextProvider bindAnalyticsDefaultContextProvider(
        @NotNull AnalyticsDefaultContextProviderImpl impl
    );

    @Binds
    @NotNull
    public abstract FirebaseAnalyticsProvider provideFirebaseAnalyticsProvider(@NotNull FirebaseAnalyticsProviderImpl impl);

    @Binds
    @NotNull
    public abstract AnalyticsLogger provideAnalyticsLogger(@NotNull AnalyticsLoggerImpl impl);

    /**
     * The parameter is named differently from the others, but Dagger only looks at its type.
     */
    @Binds
    @NotNull
    public abstract AnalyticsManager provideAnalyticsManager(@NotNull AnalyticsManagerImpl analyticsManager);

    @Binds
    @NotNull
    public abstract AdobeAnalyticsProvider provideAnalyticsProvider(@NotNull AdobeAnalyticsProviderImpl impl);
}
