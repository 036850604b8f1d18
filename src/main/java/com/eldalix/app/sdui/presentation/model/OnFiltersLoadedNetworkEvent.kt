package com.eldalix.app.sdui.presentation.model

/**
 * Network-path singleton. It implements OnClickNetworkEvent, not OnUiClickEvent, so UI click
 * checks do not match it.
 */
object OnFiltersLoadedNetworkEvent : OnClickNetworkEvent
