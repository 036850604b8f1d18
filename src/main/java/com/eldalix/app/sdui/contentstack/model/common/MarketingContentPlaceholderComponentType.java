/*
 * Abstract type that passes "MarketingContentPlaceholderType", which lacks the word Component, and
 * null as the second argument to SdUiComponentType.
 */
package com.eldalix.app.sdui.contentstack.model.common;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class MarketingContentPlaceholderComponentType extends SdUiComponentType {
    public static final int $stable = 0;

    public MarketingContentPlaceholderComponentType() {
        super("MarketingContentPlaceholderType", null);
    }
}
