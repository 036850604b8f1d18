/*
 * Declares, for the app-wide Hilt component, which implementation answers each shop interface:
 * repositories, processors, use cases, utilities and the mega menu click handler. Every method is
 * an abstract @Binds declaration, so nothing runs here. Dagger builds each Impl through its own
 * injectable constructor, and any scope comes from the Impl class, not from this module. Several
 * bindings feed each other: the use case bound to AllDepartmentDataUseCase takes
 * ShopRemoteRepository, ShopLocalRepository, ShopFeatureUtil and UrlConfigurationUseCase from this
 * same module.
 */
package com.eldalix.app.shop.di;

import com.eldalix.app.common.util.SafeRecursion;
import com.eldalix.app.common.util.SafeRecursionImpl;
import com.eldalix.app.grs.model.Department;
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentStackCategoryRepository;
import com.eldalix.app.shop.data.repository.ContentStackCategoryRepositoryImpl;
import com.eldalix.app.shop.data.repository.FeatureListNavigationProcessor;
import com.eldalix.app.shop.data.repository.FeatureListNavigationProcessorImpl;
import com.eldalix.app.shop.data.repository.FsaTruePropagator;
import com.eldalix.app.shop.data.repository.FsaTruePropagatorImpl;
import com.eldalix.app.shop.data.repository.ShopDepartmentsProcessor;
import com.eldalix.app.shop.data.repository.ShopDepartmentsProcessorImpl;
import com.eldalix.app.shop.data.repository.ShopLocalRepository;
import com.eldalix.app.shop.data.repository.ShopLocalRepositoryImpl;
import com.eldalix.app.shop.data.repository.ShopRemoteRepository;
import com.eldalix.app.shop.data.repository.ShopRemoteRepositoryImpl;
import com.eldalix.app.shop.domain.usecase.AllDepartmentDataUseCase;
import com.eldalix.app.shop.domain.usecase.FeatureServicesUseCase;
import com.eldalix.app.shop.domain.usecase.GetAllDepartmentDataUseCase;
import com.eldalix.app.shop.domain.usecase.GetFeatureServiceDataUseCase;
import com.eldalix.app.shop.domain.usecase.GetUrlConfigurationUseCase;
import com.eldalix.app.shop.domain.usecase.UrlConfigurationUseCase;
import com.eldalix.app.shop.presentation.navigation.ShopMegaMenuClickEventHandler;
import com.eldalix.app.shop.presentation.navigation.ShopMegaMenuClickEventHandlerImpl;
import com.eldalix.app.shop.util.ShopFeatureUtil;
import com.eldalix.app.shop.util.ShopFeatureUtilImpl;
import com.eldalix.app.shop.util.ShopMenuMaxHeightRowUtil;
import com.eldalix.app.shop.util.ShopMenuMaxHeightRowUtilImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn(SingletonComponent.class)
public interface ShopModule {

    /**
     * Each of the three use case factories in this package takes this binding, so changing it
     * affects all of them.
     */
    @Binds
    @NotNull
    ShopRemoteRepository bindShopRemoteRepository(@NotNull ShopRemoteRepositoryImpl remoteRepository);

    @Binds
    @NotNull
    ShopLocalRepository bindShopLocalRepository(@NotNull ShopLocalRepositoryImpl repository);

    @Binds
    @NotNull
    ShopMenuMaxHeightRowUtil bindShopMenuMaxHeightRowUtil(@NotNull ShopMenuMaxHeightRowUtilImpl util);

    @Binds
    @NotNull
    ShopFeatureUtil bindShopFeatureUtil(@NotNull ShopFeatureUtilImpl util);

    /**
     * GetAllDepartmentDataUseCase is singleton-scoped and also needs GrsDepartmentUseCase,
     * FeatureFlag and GrsFeatureFlag. Those are not bound here, so they must be provided outside
     * this module or the graph fails to build.
     */
    @Binds
    @NotNull
    AllDepartmentDataUseCase bindAllDepartmentUseCase(@NotNull GetAllDepartmentDataUseCase useCase);

    /**
     * The method name has no effect on injection; consumers ask for ShopDepartmentsProcessor.
     */
    @Binds
    @NotNull
    ShopDepartmentsProcessor bindShopRemoteRepositoryProcessor(
            @NotNull ShopDepartmentsProcessorImpl shopRemoteRepositoryProcessor);

    @Binds
    @NotNull
    FsaTruePropagator bindFsaTruePropagator(@NotNull FsaTruePropagatorImpl fsaTruePropagator);

    /**
     * Only the Department parameterisation is bound; injecting SafeRecursion with any other type
     * argument needs its own binding.
     */
    @Binds
    @NotNull
    SafeRecursion<Department> bindRecursion(@NotNull SafeRecursionImpl<Department> recursion);

    @Binds
    @NotNull
    FeatureServicesUseCase bindFeatureServiceUseCase(@NotNull GetFeatureServiceDataUseCase useCase);

    /**
     * GetAllDepartmentDataUseCase also consumes this binding, so on first request this use case is
     * created before it.
     */
    @Binds
    @NotNull
    UrlConfigurationUseCase bindUrlConfigurationUseCase(@NotNull GetUrlConfigurationUseCase useCase);

    @Binds
    @NotNull
    ShopMegaMenuClickEventHandler bindShopMegaMenuClickEventHandler(
            @NotNull ShopMegaMenuClickEventHandlerImpl shopMegaMenuClickEventHandler);

    @Binds
    @NotNull
    FeatureListNavigationProcessor bindFeatureListNavigationProcessor(
            @NotNull FeatureListNavigationProcessorImpl featureListNavigationProcessor);

    /**
     * Binds an interface from the sdui package to a shop implementation, so any injection site
     * asking for ContentStackCategoryRepository gets this shop class.
     */
    @Binds
    @NotNull
    ContentStackCategoryRepository bindContentStackCategoryRepository(
            @NotNull ContentStackCategoryRepositoryImpl contentStackCategoryRepositoryImpl);

}
