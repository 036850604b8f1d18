/*
 * Holds one content entry decoded from JSON, with access rules, embedded items, custom data,
 * publish details and version metadata as optional fields.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class Entry(
    val ACL: ACL? = null,
    val _embedded_items: EmbeddedItems? = null,
    val _in_progress: Boolean? = null,
    val _version: Int? = null,
    val configkey: String? = null,
    val created_at: String? = null,
    val created_by: String? = null,
    val custom: Custom? = null,
    val description: String? = null,
    val enabled_applications: EnabledApplications? = null,
    val locale: String? = null,
    val publish_details: WareHousePublishDetails? = null,
    val tags: List<String>? = null,
    val title: String? = null,
    val uid: String? = null,
    val updated_at: String? = null,
    val updated_by: String? = null,
    val dev_browse: List<DevBrowse>? = null,
)
