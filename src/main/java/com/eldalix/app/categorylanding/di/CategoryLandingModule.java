/*
 * Groups the category landing interface-to-implementation bindings into five nested modules, each
 * installed in the component whose lifetime fits it: the click handler per fragment, the three
 * analytics types per view model, and the use case, sort item provider and row-height util
 * app-wide. Every nested binding is an abstract @Binds method, so injecting the interface hands
 * out the implementation Dagger builds for it, with no extra code run. The outer class declares no
 * bindings of its own.
 */
package com.eldalix.app.categorylanding.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalytics;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsEventProvider;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsEventProviderImpl;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsHelper;
import com.eldalix.app.categorylanding.analytics.CategoryLandingAnalyticsImpl;
import com.eldalix.app.categorylanding.analytics.NativeCategoryLandingCategoryLandingAnalyticsHelperImpl;
import com.eldalix.app.categorylanding.data.CategoryLandingSortItemProvider;
import com.eldalix.app.categorylanding.data.CategoryLandingSortItemProviderImpl;
import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCase;
import com.eldalix.app.categorylanding.domain.usecase.CategoryLandingUseCaseImpl;
import com.eldalix.app.categorylanding.presentation.ui.handler.CategoryLandingClickEventHandler;
import com.eldalix.app.categorylanding.presentation.ui.handler.CategoryLandingClickEventHandlerImpl;
import com.eldalix.app.categorylanding.util.CategoryLandingMaxHeightRowUtil;
import com.eldalix.app.categorylanding.util.CategoryLandingMaxHeightRowUtilImpl;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Installing in SingletonComponent means a binding here can only depend on other app-wide
 * bindings, never on fragment or view model ones.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public final class CategoryLandingModule {

    public static final int $stable = 0;

    @NotNull
    public static final CategoryLandingModule INSTANCE = new CategoryLandingModule();

    public CategoryLandingModule() {}

    @dagger.Module
    @InstallIn(FragmentComponent.class)
    @StabilityInferred(parameters = 1)
    public static abstract class UiModule {
        @Binds
        @NotNull
        public abstract CategoryLandingClickEventHandler bindCategoryLandingClickEventHandler$categorylanding_release(
                @NotNull CategoryLandingClickEventHandlerImpl impl);

        public static final int $stable = 0;
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    @StabilityInferred(parameters = 1)
    public static abstract class AnalyticsModule {
        @Binds
        @NotNull
        public abstract CategoryLandingAnalytics bindCategoryLandingAnalytics(
                @NotNull CategoryLandingAnalyticsImpl impl);

        @Binds
        @NotNull
        public abstract CategoryLandingAnalyticsHelper bindCategoryLandingAnalyticsHelper$categorylanding_release(
                @NotNull NativeCategoryLandingCategoryLandingAnalyticsHelperImpl impl);

        @Binds
        @NotNull
        public abstract CategoryLandingAnalyticsEventProvider bindCategoryLandingAnalyticsEventProvider(
                @NotNull CategoryLandingAnalyticsEventProviderImpl impl);

        public static final int $stable = 0;
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public static abstract class UseCaseModule {
        @Binds
        @NotNull
        public abstract CategoryLandingUseCase bindCategoryLandingUseCase$categorylanding_release(
                @NotNull CategoryLandingUseCaseImpl impl);

        public static final int $stable = 0;
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public static abstract class HelperModule {
        @Binds
        @NotNull
        public abstract CategoryLandingSortItemProvider bindCategoryLandingSortItemProvider$categorylanding_release(
                @NotNull CategoryLandingSortItemProviderImpl impl);

        public static final int $stable = 0;
    }

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(parameters = 1)
    public static abstract class UtilModule {
        /**
         * Changing an implementation's constructor needs no edit here, as long as its new
         * dependencies are bindable in the same component or a parent of it.
         */
        @Binds
        @NotNull
        public abstract CategoryLandingMaxHeightRowUtil bindCategoryLandingMaxHeightRowUtil$categorylanding_release(
                @NotNull CategoryLandingMaxHeightRowUtilImpl impl);

        public static final int $stable = 0;
    }
}
