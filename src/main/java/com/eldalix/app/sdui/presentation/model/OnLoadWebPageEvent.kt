/*
 * Click event holding an optional url that is null when none is passed.
 */
package com.eldalix.app.sdui.presentation.model

class OnLoadWebPageEvent(
    val url: String? = null,
) : OnUiClickEvent
