/*
 * Builds sample network request objects: a CriteoRequest filled with fixed literals around the
 * caller's placement list, and a BffRequest that wraps that CriteoRequest together with fixed
 * store, locale and image-host strings.
 */
package com.eldalix.app.nativesearch.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.core.model.network.BffRequest;
import com.eldalix.app.core.model.network.CriteoRequest;
import com.eldalix.app.core.model.network.Placement;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class PojoUtils {
    public static final int $stable = 0;
    @SuppressWarnings("unused")
    private final CriteoRequest getDummayCriteoRequest(List<Placement> placements) {
        // Only the placements vary between calls; every other argument is a literal or null.
        return new CriteoRequest(
                "aios",
                "CRITEO_RETAILER_ID",
                null,
                null,
                placements,
                null,
                "00000000-0000-0000-0000-000000000000",
                null
        );
    }

    @SuppressWarnings("unused")
    private final BffRequest getDummyBffRequest(List<Placement> placements) {
        // The nested CriteoRequest is built first so the BffRequest carries the same placement
        // list the caller passed in.
        CriteoRequest criteoRequest = getDummayCriteoRequest(placements);
        return new BffRequest(null, criteoRequest, null, "1166", "00000-0000", "www.eldalix.com", "12026540", "350", "en-US", "images.costco-static.com\\/ImageDelivery\\/imageService", null, null, false, null);
    }
}
