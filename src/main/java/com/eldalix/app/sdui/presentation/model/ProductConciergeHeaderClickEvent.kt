package com.eldalix.app.sdui.presentation.model

/**
 * The product concierge header link; the handler opens [url].
 */
class ProductConciergeHeaderClickEvent(val url: String) : OnUiClickEvent
