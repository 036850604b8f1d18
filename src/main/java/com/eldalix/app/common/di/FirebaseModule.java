/*
 * Hilt module that exposes Firebase Crashlytics and Firebase Performance to the singleton
 * component, both under the @Shared qualifier, so only @Shared injection points receive them. Each
 * is fetched through the Kotlin extension accessors on Firebase.INSTANCE, and @Singleton keeps the
 * first result.
 */
package com.eldalix.app.common.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.ktx.PerformanceKt;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@dagger.Module
@InstallIn(SingletonComponent.class)
public final class FirebaseModule {
    public static final int $stable = 0;

    @Singleton
    @Provides
    @Shared
    @NotNull
    public final FirebaseCrashlytics provideFirebaseCrashlytics() {
        // Resolves through the default Firebase app, which must be initialized before the first
        // injection; otherwise the accessor throws an IllegalStateException.
        return FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
    }

    @Singleton
    @Provides
    @Shared
    @NotNull
    public final FirebasePerformance provideFirebasePerformance() {
        // Uses the same default Firebase app as the Crashlytics provider above.
        return PerformanceKt.getPerformance(Firebase.INSTANCE);
    }

}
