/*
 * Declares how a SearchPageDto is turned into an AdobeRequest, curated ProductCarouselRequest
 * lists and zone id strings, all nullable and all accepting a null page.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.core.model.network.AdobeRequest;
import com.eldalix.app.core.model.network.Placement;
import com.eldalix.app.core.model.network.ProductCarouselRequest;
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductLandingBffRequest {

    /**
     * Builds a never-null Placement list from the category depth, the ids, a page type string
     * supplied by the caller and an optional limit. Implementations must handle a null limit or a
     * null subCategoryId.
     */
    @NotNull
    List<Placement> getPlpCriteoPlacements(
            int depth, @NotNull String categoryId, @Nullable String subCategoryId, @NotNull String pageTypeForCriteo,
            @Nullable Integer limit
    );

    @Nullable
    AdobeRequest getAdobeRequest(@Nullable SearchPageDto data);

    @Nullable
    List<ProductCarouselRequest> getPlpCuratedProducts(@Nullable SearchPageDto data);

    @Nullable
    List<String> getPlpADButlerZoneIds(@Nullable SearchPageDto data);
}
