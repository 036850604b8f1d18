package com.eldalix.app.sdui.presentation.model

/**
 * Directions to a warehouse at [latitude], [longitude].
 */
class OpenMapEvent(
    val latitude: Double,
    val longitude: Double,
    val title: String? = null,
) : OnUiClickEvent
