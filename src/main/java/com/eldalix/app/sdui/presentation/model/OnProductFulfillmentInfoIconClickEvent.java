/*
 * UI click event holding an optional InfoIconDetails value, stored by reference at construction
 * and returned unchanged by getInfoIconDetails. Null is accepted. Each construction builds a new
 * event, since the class has a public constructor and no shared instance.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class OnProductFulfillmentInfoIconClickEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @Nullable
    private final InfoIconDetails infoIconDetails;

    public OnProductFulfillmentInfoIconClickEvent(@Nullable InfoIconDetails infoIconDetails) {
        this.infoIconDetails = infoIconDetails;
    }

    @Nullable
    public final InfoIconDetails getInfoIconDetails() {
        return this.infoIconDetails;
    }
}
