/*
 * Hilt modules installed in the singleton component that tell Dagger which concrete class
 * satisfies each interface of the search feature. The outer module holds no bindings; each nested
 * abstract module carries @Binds methods, which map an interface to an implementation without
 * extra objects. A single GrsFeatureFlagImpl answers four interfaces, and its factory marks it
 * singleton-scoped, so all four resolve to one shared instance within the component.
 */
package com.eldalix.app.grs.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.grs.config.GrsConfigProvider;
import com.eldalix.app.grs.config.GrsFeatureFlagImpl;
import com.eldalix.app.grs.repo.GrsRepository;
import com.eldalix.app.grs.repo.GrsRepositoryImpl;
import com.eldalix.app.grs.usecase.GrsDepartmentUseCase;
import com.eldalix.app.grs.usecase.GrsDepartmentUseCaseImpl;
import com.eldalix.app.grs.usecase.GrsSearchUseCase;
import com.eldalix.app.grs.usecase.GrsSearchUseCaseImpl;
import com.eldalix.app.ui.featureflag.GrsFeatureFlag;
import com.eldalix.app.ui.remoteconfig.GrsCategoryLandingRemoteConfigProvider;
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn({SingletonComponent.class})
public final class GrsModule {
   public static final int $stable = 0;
   @NotNull
   public static final GrsModule INSTANCE = new GrsModule();

   public GrsModule() {
   }

   // Groups the configuration bindings; adding another interface to GrsFeatureFlagImpl and binding
   // it here keeps it on the same shared object.
   @dagger.Module
   @StabilityInferred(parameters = 1)
   @InstallIn({SingletonComponent.class})
   public abstract static class ConfigModule {
      public static final int $stable = 0;

      // Every method here takes the same implementation type, so changing GrsFeatureFlagImpl's
      // constructor affects all four interfaces at once.
      @Binds
      @NotNull
      public abstract GrsConfigProvider bindGrsConfigProvider$grs_release(@NotNull GrsFeatureFlagImpl impl);

      @Binds
      @NotNull
      public abstract GrsFeatureFlag bindGrsFeatureFlag$grs_release(@NotNull GrsFeatureFlagImpl impl);

      @Binds
      @NotNull
      public abstract GrsRemoteConfigProvider bindGrsRemoteConfigProvider$grs_release(@NotNull GrsFeatureFlagImpl impl);

      @Binds
      @NotNull
      public abstract GrsCategoryLandingRemoteConfigProvider bindGrsCategoryLandingRemoteConfigProvider$grs_release(@NotNull GrsFeatureFlagImpl impl);
   }

   @dagger.Module
   @StabilityInferred(parameters = 1)
   @InstallIn({SingletonComponent.class})
   public abstract static class RepoModule {
      public static final int $stable = 0;

      // GrsRepositoryImpl has no scope marker in its factory, so each injection point asking for
      // GrsRepository may receive a new instance.
      @Binds
      @NotNull
      public abstract GrsRepository bindGrsRepository$grs_release(@NotNull GrsRepositoryImpl impl);
   }

   @dagger.Module
   @StabilityInferred(parameters = 1)
   @InstallIn({SingletonComponent.class})
   public abstract static class UseCaseModule {
      public static final int $stable = 0;

      // Both use cases are bound by interface, so callers depend only on the interface type, and
      // swapping the implementation needs a change here alone.
      @Binds
      @NotNull
      public abstract GrsSearchUseCase bindGrsSearchUseCase$grs_release(@NotNull GrsSearchUseCaseImpl impl);

      @Binds
      @NotNull
      public abstract GrsDepartmentUseCase bindGrsDepartmentUseCase$grs_release(@NotNull GrsDepartmentUseCaseImpl impl);
   }
}
