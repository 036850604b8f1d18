/*
 * Binds nine domain-layer interfaces, the use cases and the BFF request types, to their
 * implementations for the whole application. Each method maps an interface to the Impl class of
 * the same name. Dagger resolves consumers by the return type and constructs the Impl through its
 * own injectable constructor. The class is abstract so its @Binds methods need no bodies.
 */
package com.eldalix.app.sdui.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.bff.CategoryLandingBffRequest;
import com.eldalix.app.sdui.bff.GenericScaffoldBffRequest;
import com.eldalix.app.sdui.bff.PDPLandingBffRequest;
import com.eldalix.app.sdui.bff.ProductLandingBffRequest;
import com.eldalix.app.sdui.bff.ShopMenuRedesignBffRequest;
import com.eldalix.app.sdui.domain.usecase.AdButlerUseCase;
import com.eldalix.app.sdui.domain.usecase.AdButlerUseCaseImpl;
import com.eldalix.app.sdui.domain.usecase.BffUseCase;
import com.eldalix.app.sdui.domain.usecase.BffUseCaseImpl;
import com.eldalix.app.sdui.domain.usecase.CategoryLandingBffRequestImpl;
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCase;
import com.eldalix.app.sdui.domain.usecase.ContentStackUseCaseImpl;
import com.eldalix.app.sdui.domain.usecase.GenericScaffoldBffRequestImpl;
import com.eldalix.app.sdui.domain.usecase.PDPLandingBffRequestImpl;
import com.eldalix.app.sdui.domain.usecase.ProductLandingBffRequestImpl;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase;
import com.eldalix.app.sdui.domain.usecase.SdUiUseCaseImpl;
import com.eldalix.app.sdui.domain.usecase.ShopMenuRedesignBffRequestImpl;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class UseCaseModule {
    public static final int $stable = 0;

    /**
     * Dagger resolves this binding from the return and parameter types alone, so the method's name
     * has no effect on injection.
     */
    @Binds
    @NotNull
    public abstract ShopMenuRedesignBffRequest ShopMenuRedesignScaffoldBffRequest(
            @NotNull ShopMenuRedesignBffRequestImpl shopMenuRedesignScaffoldBffRequest);

    @Binds
    @NotNull
    public abstract BffUseCase bindBffUseCase(@NotNull BffUseCaseImpl bffUseCase);

    /**
     * The request interfaces live in the bff package while their Impls live in domain.usecase, and
     * each Impl must still be a subtype of the interface it is bound to.
     */
    @Binds
    @NotNull
    public abstract ProductLandingBffRequest bindProductLandingBffRequest(
            @NotNull ProductLandingBffRequestImpl productLandingBffRequest);

    @Binds
    @NotNull
    public abstract PDPLandingBffRequest bindPDPLandingBffRequest(
            @NotNull PDPLandingBffRequestImpl pDPLandingBffRequest);

    @Binds
    @NotNull
    public abstract GenericScaffoldBffRequest bindGenericScaffoldBffRequest(
            @NotNull GenericScaffoldBffRequestImpl genericScaffoldBffRequest);

    @Binds
    @NotNull
    public abstract CategoryLandingBffRequest bindCategoryLandingBffRequest(
            @NotNull CategoryLandingBffRequestImpl categoryLandingBffRequest);

    /**
     * No scope is added by any binding in this module, so whether one AdButlerUseCaseImpl is
     * shared depends on that class's own annotation.
     */
    @Binds
    @NotNull
    public abstract AdButlerUseCase bindAdButlerUseCase(@NotNull AdButlerUseCaseImpl adButlerUseCase);

    @Binds
    @NotNull
    public abstract ContentStackUseCase bindContentStackUseCase(@NotNull ContentStackUseCaseImpl contentStackUseCase);

    /**
     * The $sdui_release suffix is part of the method name as written and, like any name here, does
     * not affect which type is bound.
     */
    @Binds
    @NotNull
    public abstract SdUiUseCase bindSdUiUseCase$sdui_release(@NotNull SdUiUseCaseImpl sdUiUseCaseImpl);
}
