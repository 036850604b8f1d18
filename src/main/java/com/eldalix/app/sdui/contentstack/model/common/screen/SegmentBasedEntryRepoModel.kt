/*
 * Screen entry holding default scaffold contents alongside segment-specific alternative content
 * lists; every field may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class SegmentBasedEntryRepoModel(
    var uid: String? = "",
    var contentTypeUid: String? = null,
    val defaultBaseEntry: List<ScaffoldRepoContent>? = null,
    val segmentBasedEntry: List<SegmentBasedRepoContent>? = null
): SegmentBasedEntryRepoContentType()
