/*
 * UI click event holding an optional FulfillmentOptions value, passed in at construction and
 * returned unchanged by the getter. Null is allowed, and the field holds the reference it was
 * given rather than a copy.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class OnChangeDeliveryZipcodeClickEvent implements OnUiClickEvent {
    public static final int $stable = 8;

    @Nullable
    private final FulfillmentOptions fulfillmentOptions;

    public OnChangeDeliveryZipcodeClickEvent(@Nullable FulfillmentOptions fulfillmentOptions) {
        this.fulfillmentOptions = fulfillmentOptions;
    }

    @Nullable
    public final FulfillmentOptions getFulfillmentOptions() {
        return this.fulfillmentOptions;
    }
}
