/*
 * Read-only access to product detail page settings: the view name, A/B testing info, and Criteo
 * mapping and request data.
 */
package com.eldalix.app.productdetaillanding.data;

import com.eldalix.app.sdui.CriteoMapping;
import com.eldalix.app.sdui.CriteoRequestData;
import com.eldalix.app.sdui.PdpAbTestingInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductDetailPageConfigProvider {
    @Nullable String getViewName();
    /**
     * Only the A/B testing info is non-null; callers must handle null for the view name and both
     * Criteo values.
     */
    @NotNull PdpAbTestingInfo getAbTestingData();
    @Nullable CriteoMapping getCriteoMapping();
    @Nullable CriteoRequestData getCriteoRequestData();
}
