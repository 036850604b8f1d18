package com.eldalix.app.warehouse.cakeorder.domain.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when heading or items is absent.
 */
@Serializable
data class Flavors(
    val heading: String = "",
    val items: List<CakeFlavorItems> = emptyList()
)
