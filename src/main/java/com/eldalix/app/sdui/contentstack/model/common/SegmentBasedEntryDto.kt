/*
 * Holds one decoded content entry whose audience is chosen by segment: target-rule blocks, base
 * content references, and publish, ACL and audit metadata. It is a kotlinx.serialization data
 * class, and each property is bound to its JSON key through @SerialName.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes to null. Only the two list properties
 * are var, so they can be replaced after decoding. Their nullable elements allow null array items.
 */
@Serializable
data class SegmentBasedEntryDto(
    @SerialName("ajo_target_rules_block")
    var ajoSegmentTargetRules: List<AjoSegmentTargetRulesItem?>? = null,
    @SerialName("publish_details")
    val publishDetails: PublishDetails? = null,
    @SerialName("base_content_reference")
    var baseContentReference: List<BaseContentReferenceDto?>? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("ACL")
    val aCL: ACL? = null,
    @SerialName("_in_progress")
    val inProgress: Boolean? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("locale")
    val locale: String? = null,
    @SerialName("_content_type_uid")
    val contentTypeUid: String? = null,
    @SerialName("created_by")
    val createdBy: String? = null,
    @SerialName("uid")
    val uid: String? = null,
    @SerialName("segment_source")
    val segmentSource: String? = null,
    @SerialName("updated_at")
    val updatedAt: String? = null,
    @SerialName("updated_by")
    val updatedBy: String? = null,
    @SerialName("_version")
    val version: Int? = null
)
