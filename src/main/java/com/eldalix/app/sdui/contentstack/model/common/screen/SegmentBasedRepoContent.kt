/*
 * Pairs one segment's rule and id with content that may be null.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

data class SegmentBasedRepoContent(
    val rule: String,
    val segmentId: String,
    val content: List<ScaffoldRepoContent>?
)
