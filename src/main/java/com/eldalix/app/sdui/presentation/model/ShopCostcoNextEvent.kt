package com.eldalix.app.sdui.presentation.model

/**
 * The button of a product sold by a partner brand; the handler opens the brand's [url].
 */
class ShopCostcoNextEvent(val url: String) : OnUiClickEvent
