/*
 * Installs two interface-to-class bindings in the app-wide singleton component, so anything that
 * requests OnboardingAnalytics or NewOnboardingUseCase receives the matching implementation.
 */
package com.eldalix.app.onboarding.di;

import com.eldalix.app.onboarding.analytics.OnboardingAnalytics;
import com.eldalix.app.onboarding.analytics.OnboardingAnalyticsImpl;
import com.eldalix.app.onboarding.domain.usercase.NewOnboardingUseCase;
import com.eldalix.app.onboarding.domain.usercase.NewOnboardingUseCaseImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface OnboardingModule {
   @Binds
   @NotNull
   OnboardingAnalytics bindOnboardingAnalytics(@NotNull OnboardingAnalyticsImpl provider);

   @Binds
   @NotNull
   NewOnboardingUseCase bindOnboardingUseCase(@NotNull NewOnboardingUseCaseImpl provider);
}
