/*
 * Click event for a product's reviews. It carries an id fixed at construction and read back
 * through getProductId.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class onReviewClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    /**
     * May be null, because the constructor accepts a missing id, so readers must check before use.
     */
    @Nullable
    private final String productId;

    public onReviewClickEvent(@Nullable String productId) {
        this.productId = productId;
    }

    @Nullable
    public final String getProductId() {
        return this.productId;
    }
}
