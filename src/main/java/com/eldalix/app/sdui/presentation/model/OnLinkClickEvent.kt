package com.eldalix.app.sdui.presentation.model

/**
 * A tap on a plain link; the handler opens [url].
 */
class OnLinkClickEvent(val url: String) : OnUiClickEvent
