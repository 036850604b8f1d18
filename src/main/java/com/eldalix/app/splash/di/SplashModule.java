package com.eldalix.app.splash.di;

import com.eldalix.app.splash.analytics.SplashAnalytics;
import com.eldalix.app.splash.analytics.SplashAnalyticsImpl;
import com.eldalix.app.splash.data.SplashRepository;
import com.eldalix.app.splash.data.SplashRepositoryImpl;
import com.eldalix.app.splash.domain.SplashUseCase;
import com.eldalix.app.splash.domain.SplashUseCaseImpl;
import com.eldalix.app.splash.presentation.sdui.SplashSdUiView;
import com.eldalix.app.splash.presentation.sdui.SplashSdUiViewImpl;
import com.eldalix.app.splash.presentation.sdui.SplashSdUiViewModel;
import com.eldalix.app.splash.presentation.sdui.SplashSdUiViewModelImpl;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.jetbrains.annotations.NotNull;

/**
 * Splash bindings: the Json of the splash content (singleton), the data and domain layers
 * (singleton) and the analytics and presentation layers (view model).
 */
@Module
@InstallIn(SingletonComponent.class)
public final class SplashModule {

    public SplashModule() {
    }

    @NotNull
    public static final SplashModule INSTANCE = new SplashModule();

    @Provides
    @Singleton
    @Named("splash_json")
    @NotNull
    public final Json provideJson() {
        return JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            builder.setCoerceInputValues(true);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Module
    @InstallIn(SingletonComponent.class)
    public abstract static class DataLayerModule {

        @Binds
        @NotNull
        public abstract SplashRepository bindSplashRepository(
                @NotNull SplashRepositoryImpl splashRepositoryImpl
        );
    }

    @Module
    @InstallIn(SingletonComponent.class)
    public abstract static class DomainLayerModule {

        @Binds
        @NotNull
        public abstract SplashUseCase bindSplashUseCase(
                @NotNull SplashUseCaseImpl splashUseCaseImpl
        );
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class AnalyticsModule {

        @Binds
        @NotNull
        public abstract SplashAnalytics bindSplashAnalytics(
                @NotNull SplashAnalyticsImpl splashAnalyticsImpl
        );
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class PresentationLayerModule {

        @Binds
        @NotNull
        public abstract SplashSdUiView bindSplashSdUiView(
                @NotNull SplashSdUiViewImpl splashSdUiViewImpl
        );

        @Binds
        @NotNull
        public abstract SplashSdUiViewModel bindSplashSdUiViewModel(
                @NotNull SplashSdUiViewModelImpl splashSdUiViewModelImpl
        );
    }
}
