/*
 * Click event holding an optional title that defaults to null.
 */
package com.eldalix.app.sdui.presentation.model

class OnMemberOnlyInfoIconClickEvent(
    val title: String? = null
) : OnUiClickEvent
