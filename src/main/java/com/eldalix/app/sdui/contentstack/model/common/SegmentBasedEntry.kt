/*
 * Wraps the "segment_based_entry" list; the list and its elements may be null, and an absent key
 * yields null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentBasedEntry(
  @SerialName("segment_based_entry") val segmentBasedEntry: List<SegmentBasedEntryDto?>? = null,
) {

}
