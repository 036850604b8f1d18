/*
 * Declares how a CategoryLandingPageDto feeds the shop menu requests: curated
 * ProductCarouselRequest lists, zone ids and an AdobeRequest, all of which may be null.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.core.model.network.AdobeRequest;
import com.eldalix.app.core.model.network.Placement;
import com.eldalix.app.core.model.network.ProductCarouselRequest;
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopMenuRedesignBffRequest {

    @Nullable
    List<ProductCarouselRequest> getShopMenuCuratedProducts(@Nullable CategoryLandingPageDto data);

    @Nullable
    List<String> getShopMenuADButlerZoneIds(@NotNull CategoryLandingPageDto data);

    @Nullable
    AdobeRequest getAdobeRequest(@Nullable CategoryLandingPageDto data);

    /**
     * Receives a Placement list that may be null but must still return a non-null list, so a null
     * input has to map to some non-null result.
     */
    @NotNull
    List<Placement> getShopMenuCriteoPlacements(@Nullable List<Placement> data);
}
