/*
 * Holds a decoded JSON object that pairs optional metadata with a list of segment-based entry
 * references.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.SegmentBasedEntryDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only metadata has a default, so the entry list must be passed when the class is constructed.
 */
@Serializable
data class SegmentBasedEntries(

    @SerialName("_metadata")
    val metadata: Metadata? = null,

    @SerialName("segment_based_entry_ref")
    var segmentBasedEntryRef: List<SegmentBasedEntryDto>?
)
