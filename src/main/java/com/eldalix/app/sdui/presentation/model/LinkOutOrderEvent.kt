package com.eldalix.app.sdui.presentation.model

/**
 * The order button of a product sold through another site; the handler opens [url].
 */
class LinkOutOrderEvent(val url: String) : OnUiClickEvent
