package com.eldalix.app.sdui.presentation.model

/**
 * A tap on a marketing link below the results; the handler opens [url].
 */
class OnMarketingLinkClickEvent(val url: String) : OnUiClickEvent
