package com.eldalix.app.sdui.presentation.model

/**
 * The product concierge call-to-action; the handler opens [url].
 */
class ProductConciergeButtonClickEvent(val url: String) : OnUiClickEvent
