package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnCommerceBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnCriteoVideoAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnSduiComponentClick
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import kotlinx.coroutines.flow.MutableStateFlow

// Dismisses the bottom sheet when a click event navigates away from it
private suspend fun collectMembersAlsoBoughtEvents(
    onUiClickEventState: MutableStateFlow<OnUiClickEvent?>,
    onDismiss: () -> Unit
) {
    // A StateFlow never completes, so this suspends until the caller's coroutine is cancelled. The
    // current value is handled first, and an equal value set again is not re-delivered.
    onUiClickEventState.collect { event ->
        when (event) {
            is OnCommerceBannerClickEvent,
            is OnCriteoVideoAnalyticsEvent,
            is OnLinkClickEvent,
            is OnSponseredCommerceProductCardClickEventForAnalytics,
            is OnPillBadgeClickEvent,
            is On2DayDeliveryClickEvent,
            is OnSduiComponentClick,
            is OnProductFavoriteIconClickEvent -> onDismiss()

            else -> Unit
        }
    }
}

// The members-also-bought section's entry point: dismisses the sheet on the click events above.
// The flow is only read, so the nullable view of it is safe.
@Suppress("UNCHECKED_CAST")
internal suspend fun MutableStateFlow<OnUiClickEvent>.observeMembersAlsoBoughtClicks(onDismiss: () -> Unit) =
    collectMembersAlsoBoughtEvents(this as MutableStateFlow<OnUiClickEvent?>, onDismiss)
