package com.eldalix.app.sdui.contentstack.model.common.screen;

import androidx.compose.runtime.internal.StabilityInferred;

/* Feature Highlight Card Sdui component v2 content type
*  This content type is for the Feature Highlight Card v2
* */
@StabilityInferred(parameters = 1)
public abstract class FeatureHighlightCardV2ContentType extends ScaffoldRepoContent {
    public static final int $stable = 0;

    /**
     * Extends ScaffoldRepoContent directly, not FeatureHighlightCardContentType, so it is no
     * AdSetRepoContentType subtype.
     */
    public FeatureHighlightCardV2ContentType() {
        super(null);
    }
}
