package com.eldalix.app.sdui.presentation.model

/**
 * Single shared load-more click with no payload. Use INSTANCE.
 */
object OnLoadMoreCLpClickEvent : OnUiClickEvent
