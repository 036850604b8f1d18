/*
 * Declares how a GenericPageDto is mapped to zone id strings, an AdobeRequest and curated
 * ProductCarouselRequest lists. Each may be null and each accepts a null page, so implementers
 * must handle that case.
 */
package com.eldalix.app.sdui.bff;

import com.eldalix.app.core.model.network.AdobeRequest;
import com.eldalix.app.core.model.network.Placement;
import com.eldalix.app.core.model.network.ProductCarouselRequest;
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericScaffoldBffRequest {

    @Nullable
    List<String> getAdButlerZoneIds(@Nullable GenericPageDto data);

    @Nullable
    AdobeRequest getAdobeRequest(@Nullable GenericPageDto data);

    /**
     * Takes no page input, so its never-null Placement list cannot vary with the page being shown.
     */
    @NotNull
    List<Placement> getCriteoPlacements();

    @Nullable
    List<ProductCarouselRequest> getCuratedProducts(@Nullable GenericPageDto data);
}
