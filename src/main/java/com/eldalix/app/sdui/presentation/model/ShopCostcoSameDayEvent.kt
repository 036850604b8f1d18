package com.eldalix.app.sdui.presentation.model

/**
 * The same-day delivery button; the handler opens [url].
 */
class ShopCostcoSameDayEvent(val url: String) : OnUiClickEvent
