package com.eldalix.app.productdetaillanding.domain.usecase;

import com.eldalix.app.sdui.presentation.model.productdetailpage.productRecommendation.ProductRecommendationCardModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend functions appear here as methods taking a Continuation and returning Object. The
 * returned value may be the coroutine suspension marker rather than Unit or a result.
 */
public interface ProductDetailPageLandingUseCase {
    @NotNull
    public MutableStateFlow<PdpUiState> getPdpUiState();

    /**
     * These underscore-named getters return mutable flows, so any caller can write this state
     * directly.
     */
    @NotNull
    public MutableStateFlow<String> get_uiStateDeliveryCode();

    @NotNull
    public MutableStateFlow<String> get_uiStateWarehouseName();
    @NotNull
    public MutableStateFlow<String> get_productId();

    @NotNull
    public MutableStateFlow<String> get_uiStateWarehouseId();

    /**
     * Read-only, unlike the other flows, so callers can observe this value but not set it.
     */
    @NotNull
    public StateFlow<Boolean> getPdpWioEnabledFlow();
    @NotNull
    public MutableStateFlow<Boolean> getLoggedInFlow();
    @Nullable
    public Object updateWarehouse(@NotNull String warehouseId, @NotNull String warehouseName, @NotNull String deliveryCode, @NotNull String deliveryOption, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    public Object fetchProductDetailLandingPageScreen(@NotNull String productId, @NotNull String itemNumber, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    public Object fetchProductVariantDetailLandingPageScreen(@NotNull String productId, @NotNull String productPartNo, @NotNull String selectedColor, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    public Object triggerCriteoBeacon(@NotNull String productId, @NotNull Continuation<? super Unit> $completion);

    /**
     * Same name as the single-argument overload. Only the parameter list tells them apart.
     */
    @Nullable
    public Object triggerCriteoBeacon(int deviceType, @NotNull String productId, @NotNull String email, @NotNull String zipCode, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    public Object observeLoginState(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    public Object fetchRecommendedProducts(@NotNull List<String> productIds, @NotNull Continuation<? super List<ProductRecommendationCardModel>> $completion);
}
