/*
 * Click event carrying the non-null label of the pill badge.
 */
package com.eldalix.app.sdui.presentation.model

class OnPillBadgeClickEvent(
    val label:String
) : OnUiClickEvent
