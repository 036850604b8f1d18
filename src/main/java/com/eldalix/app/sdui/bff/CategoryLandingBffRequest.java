/*
 * Declares how a CategoryLandingPageDto is turned into request inputs: curated
 * ProductCarouselRequest lists, zone id strings and an AdobeRequest, each of which may be null. It
 * also declares a never-null Placement list built from plain category arguments rather than from
 * the page.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.core.model.network.AdobeRequest;
import com.eldalix.app.core.model.network.Placement;
import com.eldalix.app.core.model.network.ProductCarouselRequest;
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CategoryLandingBffRequest {

    @Nullable
    List<ProductCarouselRequest> getClpCuratedProducts(@Nullable CategoryLandingPageDto data);

    /**
     * This method alone requires a non-null page, so callers must null-check the DTO before asking
     * for zone ids.
     */
    @Nullable
    List<String> getClpADButlerZoneIds(@NotNull CategoryLandingPageDto data);

    @Nullable
    AdobeRequest getAdobeRequest(@Nullable CategoryLandingPageDto data);

    @NotNull
    List<Placement> getClpCriteoPlacements(
            int depth, @NotNull String categoryId, @Nullable String subCategory, boolean useLitePdp,
            @NotNull String subCategoryId, @Nullable Integer limit
    );
}
