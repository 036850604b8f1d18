/*
 * Maps product-listing interfaces to the classes Dagger should build for them, using five nested
 * abstract modules whose @Binds methods each tie one interface to one implementation. Four nested
 * modules install into SingletonComponent and one installs into ViewModelComponent, so the place
 * where a type is requested decides whether its binding can be seen. The outer class holds no
 * bindings of its own.
 */
package com.eldalix.app.productlisting.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.productlisting.analytics.ProductListingAnalytics;
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProvider;
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsEventProviderImpl;
import com.eldalix.app.productlisting.analytics.ProductListingAnalyticsImpl;
import com.eldalix.app.productlisting.data.SortItemProvider;
import com.eldalix.app.productlisting.data.SortItemProviderImpl;
import com.eldalix.app.productlisting.data.config.SearchConfigProvider;
import com.eldalix.app.productlisting.data.config.SearchConfigProviderImpl;
import com.eldalix.app.productlisting.data.repo.ProductListingRepository;
import com.eldalix.app.productlisting.data.repo.ProductListingRepositoryImpl;
import com.eldalix.app.productlisting.domain.BffUseCase;
import com.eldalix.app.productlisting.domain.BffUseCaseImpl;
import com.eldalix.app.productlisting.domain.ProductListingUseCase;
import com.eldalix.app.productlisting.domain.ProductListingUseCaseImpl;
import com.eldalix.app.productlisting.util.MaxHeightRowUtil;
import com.eldalix.app.productlisting.util.MaxHeightRowUtilImpl;
import com.eldalix.app.productlisting.util.ProductListingUtil;
import com.eldalix.app.productlisting.util.ProductListingUtilImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

/**
 * Hilt module for Product Listing dependencies.
 *
 * Provides usecase, repository and analytics bindings.
 */
@Module
@StabilityInferred(
        parameters = 1
)
@InstallIn(SingletonComponent.class)
public final class ProductListingModule {
    /**
     * These Compose stability markers play no part in the Hilt binding graph.
     */
    public static final int $stable = 0;
    @NotNull
    public static final ProductListingModule INSTANCE = new ProductListingModule();

    public ProductListingModule() {
    }
    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class UtilityModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract ProductListingUtil bindProductListingUtil$productlisting_release(@NotNull ProductListingUtilImpl impl);

        @Binds
        @NotNull
        public abstract MaxHeightRowUtil bindMaxHeightRowUtil(@NotNull MaxHeightRowUtilImpl impl);

        @Binds
        @NotNull
        public abstract ProductListingAnalyticsEventProvider bindProductListingAnalyticsEventProvider(@NotNull ProductListingAnalyticsEventProviderImpl impl);
    }

    /**
     * Installed in ViewModelComponent, so ProductListingAnalytics can be injected into Hilt
     * ViewModels and the objects they pull in. Anything resolved from SingletonComponent that asks
     * for it gets a missing-binding error at build time.
     */
    @Module
    @InstallIn(ViewModelComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class AnalyticsModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract ProductListingAnalytics bindProductListingAnalytics(@NotNull ProductListingAnalyticsImpl impl);
    }

    /**
     * Repository and data source bindings.
     */
    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class RepoModule {
        public static final int $stable = 0;

        /**
         * A second binding for ProductListingRepository in the same component is a
         * duplicate-binding error. To swap the implementation, change this parameter type rather
         * than adding another method.
         */
        @Binds
        @NotNull
        public abstract ProductListingRepository bindProductListingRepository$productlisting_release(@NotNull ProductListingRepositoryImpl impl);

        @Binds
        @NotNull
        public abstract SortItemProvider bindSortItemProvider$productlisting_release(@NotNull SortItemProviderImpl impl);
    }

    /**
     * Use case bindings.
     */
    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class UserCaseModule {
        public static final int $stable = 0;

        /**
         * The BffUseCaseImpl bound here is what ProductListingUseCaseImpl_Factory gets when it
         * resolves its BffUseCase provider.
         */
        @Binds
        @NotNull
        public abstract ProductListingUseCase bindProductListingUseCase$productlisting_release(@NotNull ProductListingUseCaseImpl impl);

        @Binds
        @NotNull
        public abstract BffUseCase bindBffUseCase$productlisting_release(@NotNull BffUseCaseImpl impl);
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class ConfigModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract SearchConfigProvider bindSearchConfigProvider$productlisting_release(@NotNull SearchConfigProviderImpl impl);
    }
}
