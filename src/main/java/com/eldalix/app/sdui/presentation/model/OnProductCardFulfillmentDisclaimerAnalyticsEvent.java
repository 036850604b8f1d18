/*
 * Although named as an analytics event, it implements the UI click interface, not
 * OnClickNetworkEvent. The fieldless INSTANCE is its only value.
 */
package com.eldalix.app.sdui.presentation.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class OnProductCardFulfillmentDisclaimerAnalyticsEvent implements OnUiClickEvent {
    public static final int $stable = 0;

    @NotNull
    public static final OnProductCardFulfillmentDisclaimerAnalyticsEvent INSTANCE = new OnProductCardFulfillmentDisclaimerAnalyticsEvent();

    private OnProductCardFulfillmentDisclaimerAnalyticsEvent() {
    }
}
