/*
 * OnUiClickEvent carrying the text label of the clicked pill badge.
 */
package com.eldalix.app.nativesearch.presentation.model

class OnPillBadgeClickEvent(val label: String): OnUiClickEvent
