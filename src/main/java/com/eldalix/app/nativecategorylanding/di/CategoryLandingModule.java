/*
 * Registers the Hilt bindings for the native category landing feature, mapping each interface to
 * its implementation class through @Binds. The outer class holds no bindings of its own. Each
 * nested abstract class carries its own @InstallIn, so Hilt installs each one separately. Every
 * group goes to the singleton component except AnalyticsModule, which goes to the ViewModel
 * component. @Binds only aliases an interface to an implementation, so each implementation must
 * itself be constructible by Dagger, as the CategoryLandingEnabledConfigProviderImpl factory
 * shows.
 */
package com.eldalix.app.nativecategorylanding.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.featurehelper.nativecategorylanding.NativeCategoryLandingHelper;
import com.eldalix.app.featurehelper.nativecategorylanding.analytics.AnalyticsHelper;
import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil;
import com.eldalix.app.nativecategorylanding.NativeCategoryLandingHelperImpl;
import com.eldalix.app.nativecategorylanding.analytics.CategoryLandingAnalyticsEventProvider;
import com.eldalix.app.nativecategorylanding.analytics.CategoryLandingAnalyticsEventProviderImpl;
import com.eldalix.app.nativecategorylanding.analytics.NativeCategoryLandingAnalytics;
import com.eldalix.app.nativecategorylanding.analytics.NativeCategoryLandingAnalyticsHelperImpl;
import com.eldalix.app.nativecategorylanding.analytics.NativeCategoryLandingAnalyticsImpl;
import com.eldalix.app.nativecategorylanding.data.CategoryLandingSortItemProvider;
import com.eldalix.app.nativecategorylanding.data.CategoryLandingSortItemProviderImpl;
import com.eldalix.app.nativecategorylanding.data.config.CategoryLandingEnabledConfigProvider;
import com.eldalix.app.nativecategorylanding.data.config.CategoryLandingEnabledConfigProviderImpl;
import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCase;
import com.eldalix.app.nativecategorylanding.domain.usecase.NativeCategoryLandingUseCaseImpl;
import com.eldalix.app.nativecategorylanding.util.CategoryLandingMaxHeightRowUtil;
import com.eldalix.app.nativecategorylanding.util.CategoryLandingMaxHeightRowUtilImpl;
import com.eldalix.app.nativecategorylanding.util.NativeCategoryLandingHelperUtilImpl;
import com.eldalix.app.ui.featureflag.CategoryLandingFeatureFlag;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public final class CategoryLandingModule {
    public static final int $stable = 0;
    /**
     * The outer class declares no binding methods, so this shared instance only groups the nested
     * modules.
     */
    @NotNull
    public static final CategoryLandingModule INSTANCE = new CategoryLandingModule();

    public CategoryLandingModule() {
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public abstract static class ConfigModule {
        public static final int $stable = 0;

        public ConfigModule() {
            super();
        }

        @Binds
        @NotNull
        public abstract CategoryLandingFeatureFlag bindNativeCategoryLandingFeatureFlag$nativecategorylanding_release(@NotNull
        CategoryLandingEnabledConfigProviderImpl impl);

        @Binds
        @NotNull
        public abstract CategoryLandingEnabledConfigProvider bindCategoryLandingEnabledConfigProvider$nativecategorylanding_release(@NotNull
        CategoryLandingEnabledConfigProviderImpl impl);
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    @StabilityInferred(parameters = 1)
    public abstract static class AnalyticsModule {
        public static final int $stable = 0;

        public AnalyticsModule() {
            super();
        }

        @Binds
        @NotNull
        public abstract NativeCategoryLandingAnalytics bindNativeCategoryLandingAnalytics(@NotNull
        NativeCategoryLandingAnalyticsImpl impl);

        @Binds
        @NotNull
        public abstract CategoryLandingAnalyticsEventProvider bindNativeCategoryLandingAnalyticsEventProvider(@NotNull
        CategoryLandingAnalyticsEventProviderImpl impl);

        @Binds
        @NotNull
        public abstract AnalyticsHelper bindNativeCategoryLandingAnalyticsHelper$nativecategorylanding_release(@NotNull
        NativeCategoryLandingAnalyticsHelperImpl impl);
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public abstract static class UseCaseModule {
        public static final int $stable = 0;

        public UseCaseModule() {
            super();
        }

        @Binds
        @NotNull
        public abstract NativeCategoryLandingUseCase bindNativeCategoryLandingUseCase$nativecategorylanding_release(@NotNull
        NativeCategoryLandingUseCaseImpl impl);
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public abstract static class HelperModule {
        public static final int $stable = 0;

        public HelperModule() {
            super();
        }

        @Binds
        @NotNull
        public abstract NativeCategoryLandingHelper bindNativeCategoryLandingHelper$nativecategorylanding_release(@NotNull
        NativeCategoryLandingHelperImpl impl);

        @Binds
        @NotNull
        public abstract CategoryLandingSortItemProvider bindCategoryLandingSortItemProvider$nativecategorylanding_release(@NotNull
        CategoryLandingSortItemProviderImpl impl);
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public abstract static class UtilModule {
        public static final int $stable = 0;

        public UtilModule() {
            super();
        }

        @Binds
        @NotNull
        public abstract CategoryLandingMaxHeightRowUtil bindCategoryLandingMaxHeightRowUtil$nativecategorylanding_release(@NotNull
        CategoryLandingMaxHeightRowUtilImpl impl);

        @Binds
        @NotNull
        public abstract NativeCategoryLandingHelperUtil bindNativeCategoryLandingHelperUtil$nativecategorylanding_release(@NotNull
        NativeCategoryLandingHelperUtilImpl impl);
    }
}
