package com.eldalix.app.sdui.bff;

import com.eldalix.app.core.model.network.AdobeRequest;
import com.eldalix.app.core.model.network.Placement;
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * For PDP, Criteo placements are keyed by product and category ids. A page-independent default
 * Adobe request is also offered, and it may still be null.
 */
public interface PDPLandingBffRequest {

    /**
     * Returns the Criteo placements for the given product and category.
     */
    @NotNull
    List<Placement> getCriteoPlacements(@NotNull String productId, @NotNull String categoryId);

    /**
     * Returns the AdobeRequest for the given page data.
     */
    @Nullable
    AdobeRequest getAdobeRequest(@Nullable ProductDetailPageLandingDto data);

    /**
     * Returns the default AdobeRequest object for PDP.
     */
    @Nullable
    AdobeRequest getDefaultAdobeRequestForPdp();
}
