/*
 * Tells Hilt which implementation to supply for each interface of the product detail landing
 * feature, across the config, data, utility, repository, use-case, helper and click-handling
 * layers. The outer class holds no bindings. Each nested abstract class is its own module
 * installed into SingletonComponent, so all bindings join one app-wide graph and can depend on
 * each other no matter which nested module declares them. Every nested-module method is a @Binds
 * method: Dagger builds the implementation through that class's own binding, as the generated
 * factories show, and hands it out under the interface type.
 */
package com.eldalix.app.productdetaillanding.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.featurehelper.nativeproductdetaillanding.ProductDetailPageLandingHelper;
import com.eldalix.app.productdetaillanding.ProductDetailPageLandingHelperImpl;
import com.eldalix.app.productdetaillanding.config.IOHConfigProvider;
import com.eldalix.app.productdetaillanding.config.IOHConfigProviderImpl;
import com.eldalix.app.productdetaillanding.config.PDPConfigProvider;
import com.eldalix.app.productdetaillanding.config.PDPConfigProviderImpl;
import com.eldalix.app.productdetaillanding.data.ProductDetailLandingConfigProvider;
import com.eldalix.app.productdetaillanding.data.ProductDetailLandingConfigProviderImpl;
import com.eldalix.app.productdetaillanding.data.ProductDetailPageConfigProvider;
import com.eldalix.app.productdetaillanding.data.ProductDetailPageConfigProviderImpl;
import com.eldalix.app.productdetaillanding.domain.FilterNullAndEmptyComponentsHelper;
import com.eldalix.app.productdetaillanding.domain.FilterNullAndEmptyComponentsHelperImpl;
import com.eldalix.app.productdetaillanding.domain.usecase.GetMarketingContentUseCase;
import com.eldalix.app.productdetaillanding.domain.usecase.GetMarketingContentUseCaseImpl;
import com.eldalix.app.productdetaillanding.domain.usecase.ProductDetailPageLandingUseCase;
import com.eldalix.app.productdetaillanding.domain.usecase.ProductDetailPageLandingUseCaseImpl;
import com.eldalix.app.productdetaillanding.domain.usecase.WarehouseIOHUseCase;
import com.eldalix.app.productdetaillanding.domain.usecase.WarehouseIOHUseCaseImpl;
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailClickEventHandler;
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailClickEventHandlerImpl;
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailEventHelper;
import com.eldalix.app.productdetaillanding.presentation.ui.clickhandler.ProductDetailEventHelperImpl;
import com.eldalix.app.productdetaillanding.repo.ProductDetailPageLandingRepository;
import com.eldalix.app.productdetaillanding.repo.ProductDetailPageLandingRepositoryImpl;
import com.eldalix.app.productdetaillanding.repo.WarehouseIOHRepository;
import com.eldalix.app.productdetaillanding.repo.WarehouseIOHRepositoryImpl;
import com.eldalix.app.productdetaillanding.util.ProductDetailLandingMaxHeightRowUtil;
import com.eldalix.app.productdetaillanding.util.ProductDetailLandingMaxHeightRowUtilImpl;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageLandingUtil;
import com.eldalix.app.productdetaillanding.util.ProductDetailPageLandingUtilImpl;
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtil;
import com.eldalix.app.productdetaillanding.util.WarehouseIOHUtilImpl;
import com.eldalix.app.ui.featureflag.ProductDetailLandingFeatureFlag;
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(
    parameters = 1
)
public final class ProductDetailPageLandingModule {
    public static final int $stable = 0;
    @NotNull
    public static final ProductDetailPageLandingModule INSTANCE = new ProductDetailPageLandingModule();

    public ProductDetailPageLandingModule() {
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class DataLayerModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract PDPConfigProvider bindPDPConfigProvider$productdetaillanding_release(
                @NotNull PDPConfigProviderImpl pdpConfigProviderImpl);

        @Binds
        @NotNull
        public abstract PdpRemoteConfigProvider bindPDPRemoteConfigProvider$productdetaillanding_release(
                @NotNull PDPConfigProviderImpl pdpConfigProviderImpl);
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class ConfigModule {
        public static final int $stable = 0;

        /**
         * ProductDetailLandingConfigProviderImpl is published both as the feature flag and as the
         * config provider on the next binding. Its factory needs Store<GlobalAppState>,
         * Configuration and the DefaultDispatcher-qualified CoroutineDispatcher, so each must be
         * bound in the singleton graph.
         */
        @Binds
        @NotNull
        public abstract ProductDetailLandingFeatureFlag bindNativeProductLandingEnabledConfig$productdetaillanding_release(
                @NotNull ProductDetailLandingConfigProviderImpl productDetailLandingConfigProvider);

        @Binds
        @NotNull
        public abstract ProductDetailLandingConfigProvider bindNativeProductLandingEnabledConfigProvider$productdetaillanding_release(
                @NotNull ProductDetailLandingConfigProviderImpl productDetailLandingConfigProvider);

        @Binds
        @NotNull
        public abstract IOHConfigProvider warehouseIOHConfigProvider$productdetaillanding_release(
                @NotNull IOHConfigProviderImpl iohConfigProviderImpl);

        /**
         * This repository binding sits beside the config bindings. Because every nested module
         * installs into SingletonComponent, it resolves exactly as it would from RepoModule.
         */
        @Binds
        @NotNull
        public abstract WarehouseIOHRepository bindWarehouseIOHRepositoryImpl(
                @NotNull WarehouseIOHRepositoryImpl nativeProductDetailLandingRepositoryImpl);
    }

    /**
     * Each interface may be bound only once in the component, so adding a second binding for any
     * of these types in another module fails the build with a duplicate-binding error.
     */
    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class UtilityModule {
        public static final int $stable = 0;

        @Binds
        @NotNull
        public abstract ProductDetailPageLandingUtil bindNativeProductLandingUtil$productdetaillanding_release(
                @NotNull ProductDetailPageLandingUtilImpl nativeProductDetailLandingUtil);

        @Binds
        @NotNull
        public abstract WarehouseIOHUtil bindWarehouseIOHUtilImpl(
                @NotNull WarehouseIOHUtilImpl warehouseIOHUtilImpl);

        @Binds
        @NotNull
        public abstract ProductDetailLandingMaxHeightRowUtil bindProductDetailPageLandingMaxHeightRowUtil$productdetaillanding_release(
                @NotNull ProductDetailLandingMaxHeightRowUtilImpl productDetailLandingMaxHeightRowUtilImpl);
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class RepoModule {
        public static final int $stable = 0;

        /**
         * Code that injects ProductDetailPageLandingRepository receives
         * ProductDetailPageLandingRepositoryImpl, built through that class's own binding.
         */
        @Binds
        @NotNull
        public abstract ProductDetailPageLandingRepository bindProductDetailLandingRepository$productdetaillanding_release(@NotNull
        ProductDetailPageLandingRepositoryImpl productDetailLandingRepositoryImpl);
    }

    /**
     * Use-case layer bindings. The order of declarations within or across these modules has no
     * effect on how Dagger resolves them.
     */
    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class UseCaseModule {
        public static final int $stable = 0;

        /**
         * FilterNullAndEmptyComponentsHelper is bound here with the use cases rather than in
         * UtilityModule; placement among these modules does not change the graph.
         */
        @Binds
        @NotNull
        public abstract FilterNullAndEmptyComponentsHelper bindFilterNullAndEmptyComponentsHelper$productdetaillanding_release(
                @NotNull FilterNullAndEmptyComponentsHelperImpl filterNullAndEmptyComponentsHelper);

        @Binds
        @NotNull
        public abstract GetMarketingContentUseCase bindGetMarketingContentUseCase$productdetaillanding_release(
                @NotNull GetMarketingContentUseCaseImpl getMarketingContentUseCaseImpl);

        @Binds
        @NotNull
        public abstract ProductDetailPageLandingUseCase bindNativeProductDetailLandingModule$productdetaillanding_release(
                @NotNull ProductDetailPageLandingUseCaseImpl productDetailLandingUseCaseImpl);

        @Binds
        @NotNull
        public abstract WarehouseIOHUseCase bindWarehouseIOHUserCase(
                @NotNull WarehouseIOHUseCaseImpl warehouseIOHUseCaseImpl);
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class HelperModule {
        public static final int $stable = 0;

        /**
         * The interface lives in the featurehelper package while the implementation lives here, so
         * code that depends only on the interface still receives
         * ProductDetailPageLandingHelperImpl through this binding.
         */
        @Binds
        @NotNull
        public abstract ProductDetailPageLandingHelper bindNativeProductDetailLandingHelper$productdetaillanding_release(
                @NotNull ProductDetailPageLandingHelperImpl nativeProductDetailLandingHelperImpl);
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class ProductDetailPageConfigModule {
        public static final int $stable = 0;

        /**
         * ProductDetailPageConfigProviderImpl is built from Configuration, Json and Logger, as its
         * factory shows, so all three types must be available in the singleton graph for this
         * binding to resolve.
         */
        @Binds
        @NotNull
        public abstract ProductDetailPageConfigProvider bindProductDetailPageConfigProvider(
                @NotNull ProductDetailPageConfigProviderImpl productDetailPageConfigProvider);
    }

    @Module
    @InstallIn(SingletonComponent.class)
    @StabilityInferred(
            parameters = 1
    )
    public abstract static class ProductDetailPageLandingModule_2 {
        public static final int $stable = 0;

        /**
         * Parameter names play no part in Dagger resolution; these two bindings map each
         * click-handling interface straight to its Impl class.
         */
        @Binds
        @NotNull
        public abstract ProductDetailClickEventHandler bindProductDetailClickEventHandlerFactory(
                @NotNull ProductDetailClickEventHandlerImpl productDetailClickEventHandlerFactory);

        @Binds
        @NotNull
        public abstract ProductDetailEventHelper bindProductDetailEventHelperFactory(
                @NotNull ProductDetailEventHelperImpl productDetailEventHelperFactory);
    }
}
