/*
 * Makes AnalyticsWmhmdaComplianceChecker injectable app-wide as
 * AnalyticsWmhmdaComplianceCheckerImpl.
 */
package com.eldalix.app.android.di;

import com.eldalix.app.android.analytics.AnalyticsWmhmdaComplianceCheckerImpl;
import com.eldalix.app.common.analytics.AnalyticsWmhmdaComplianceChecker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Provides [AnalyticsWmhmdaComplianceChecker] instances using the [AnalyticsWmhmdaComplianceCheckerImpl].
 */
@Module
@InstallIn(SingletonComponent.class)
public interface AnalyticsWmhmdaComplianceCheckerModule {

  @Binds
  @NotNull
  AnalyticsWmhmdaComplianceChecker provideAnalyticsWmhmdaComplianceChecker(
      @NotNull AnalyticsWmhmdaComplianceCheckerImpl complianceChecker
  );
}
