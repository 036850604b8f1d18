/*
 * Maps the onboarding interfaces onto their concrete implementations in the singleton-wide graph:
 * management, permissions, logging, info mapping, the pretty-please prompt and the repository.
 * Each method only declares an interface-to-class link. The graph builds the implementation and
 * hands it out under the interface type, so consumers depend on the interface alone.
 */
package com.eldalix.app.android.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.android.data.onboarding.OnboardingManager;
import com.eldalix.app.android.data.onboarding.OnboardingManagerImpl;
import com.eldalix.app.android.data.onboarding.OnboardingRepository;
import com.eldalix.app.android.data.onboarding.OnboardingRepositoryImpl;
import com.eldalix.app.android.data.onboarding.PermissionProvider;
import com.eldalix.app.android.data.onboarding.PermissionProviderImpl;
import com.eldalix.app.android.data.onboarding.PrettyPleaseProvider;
import com.eldalix.app.android.data.onboarding.PrettyPleaseProviderImpl;
import com.eldalix.app.android.data.onboarding.PrettyPleaseRepository;
import com.eldalix.app.android.data.onboarding.PrettyPleaseRepositoryImpl;
import com.eldalix.app.android.data.onboarding.model.OnboardingInfoMapper;
import com.eldalix.app.android.data.onboarding.model.OnboardingInfoMapperImpl;
import com.eldalix.app.android.ui.onboarding.OnboardingLogger;
import com.eldalix.app.android.ui.onboarding.OnboardingLoggerImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public abstract class OnboardingModule {
  public static final int $stable = 0;

  /**
   * None of these bindings carries a scope, so whether callers share one instance depends on how
   * each implementation is declared.
   */
  @Binds
  @NotNull
  public abstract OnboardingManager provideOnboardingManager(@NotNull OnboardingManagerImpl impl);

  @Binds
  @NotNull
  public abstract PermissionProvider provideOnboardingPermissionProvider(@NotNull PermissionProviderImpl impl);

  /**
   * Requests for OnboardingLogger receive OnboardingLoggerImpl. The parameter name is only a label
   * and has no effect on the binding.
   */
  @Binds
  @NotNull
  public abstract OnboardingLogger provideOnboardingLogger(@NotNull OnboardingLoggerImpl onboardingEventLoggerImpl);

  @Binds
  @NotNull
  public abstract OnboardingInfoMapper provideOnboardingInfoMapper(@NotNull OnboardingInfoMapperImpl onboardingInfoMapperImpl);

  @Binds
  @NotNull
  public abstract PrettyPleaseProvider providePrettyPleaseProvider(@NotNull PrettyPleaseProviderImpl prettyPleaseProviderImpl);

  @Binds
  @NotNull
  public abstract PrettyPleaseRepository providePrettyPleaseRepository(@NotNull PrettyPleaseRepositoryImpl prettyPleaseRepositoryImpl);

  /**
   * To replace an implementation, change only the parameter type here. A second binding for the
   * same interface anywhere in the component is rejected as a duplicate.
   */
  @Binds
  @NotNull
  public abstract OnboardingRepository provideOnboardingRepository(@NotNull OnboardingRepositoryImpl impl);

  public OnboardingModule() {
    super();
  }
}
