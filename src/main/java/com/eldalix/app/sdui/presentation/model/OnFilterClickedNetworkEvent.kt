package com.eldalix.app.sdui.presentation.model

/**
 * Singleton on the network path. It implements OnClickNetworkEvent, so checks for OnUiClickEvent
 * do not match it.
 */
object OnFilterClickedNetworkEvent : OnClickNetworkEvent
