/*
 * Serializable feature record of text fields and an image link, plus mutable coordinates.
 */
package com.eldalix.app.apptutorial.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Defaults let absent keys decode as empty strings; the serializer never reads or writes
 * coordinates.
 */
@Serializable
data class Feature(
    val detail: String = "",
    val imageUrl: String = "",
    val key: String = "",
    val shortDescription: String = "",
    val title: String = "",
    @Transient
    var coordinates: CoordinatesInfo = CoordinatesInfo(),
)
