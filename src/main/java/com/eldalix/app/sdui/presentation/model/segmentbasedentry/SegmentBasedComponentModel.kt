/*
 * Serializable record pairing a rule and segment id with an optional UI component.
 */
package com.eldalix.app.sdui.presentation.model.segmentbasedentry

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import kotlinx.serialization.Serializable

/**
 * Because content defaults to null, input may omit it.
 */
@Serializable
data class SegmentBasedComponentModel(
    val rule: String,
    val segmentId: String,
    val content: SdUiComponentType? = null
)
