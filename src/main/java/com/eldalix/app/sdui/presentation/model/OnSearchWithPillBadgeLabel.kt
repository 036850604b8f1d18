/*
 * OnClickNetworkEvent, not an OnUiClickEvent, whose only payload is one label string.
 */
package com.eldalix.app.sdui.presentation.model

class OnSearchWithPillBadgeLabel(
    val label: String
) : OnClickNetworkEvent
