/*
 * OnClickNetworkEvent carrying a pill badge label, while OnPillBadgeClickEvent carries the same
 * data as an OnUiClickEvent.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnSearchWithPillBadgeLabel(val label: String): OnClickNetworkEvent
