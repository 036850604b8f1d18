/*
 * Tells Hilt which concrete class to supply for each of the three translation interfaces,
 * RemoteStrings, RemoteStringCache and TranslationAnalytics, in the app-wide singleton component.
 */
package com.eldalix.app.translation.di;

import com.eldalix.app.translation.analytics.TranslationAnalytics;
import com.eldalix.app.translation.analytics.TranslationAnalyticsImpl;
import com.eldalix.app.translation.localizedstrings.RemoteStringCache;
import com.eldalix.app.translation.localizedstrings.RemoteStrings;
import com.eldalix.app.translation.localizedstrings.RemoteStringsCacheImpl;
import com.eldalix.app.translation.localizedstrings.RemoteStringsImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface TranslationModule {
    /**
     * Binds methods have no body; the parameter type names the implementation injected wherever
     * the return type is requested.
     */
    @Binds
    @NotNull
    RemoteStrings provideRemoteStrings(@NotNull RemoteStringsImpl remoteStringsImpl);

    @Binds
    @NotNull
    RemoteStringCache provideRemoteStringCache(@NotNull RemoteStringsCacheImpl remoteStringsCacheImpl);

    @Binds
    @NotNull
    TranslationAnalytics provideTranslationAnalytics(@NotNull TranslationAnalyticsImpl translationAnalyticsImpl);
}
