/*
 * Click event for a recommended product. It carries a product id set once in the constructor that
 * never changes.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class onRecommendationClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    /**
     * Nullable, so an event can be built without an id, and readers must handle null.
     */
    @Nullable
    private final String productId;

    public onRecommendationClickEvent(@Nullable String productId) {
        this.productId = productId;
    }

    @Nullable
    public final String getProductId() {
        return this.productId;
    }
}
