/*
 * Models a decoded tabs reference, mapping snake_case JSON keys to its tab list, header and
 * platform settings.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode, and each tab entry may itself be null.
 */
@Serializable
data class TabsRef(
    val uid: String? = null,
    @SerialName("_content_type_uid") val contentTypeUid: String? = null,
    @SerialName("tab_composer") val tabcomposer: List<TabItem?>? = null,
    @SerialName("header_title") val headerTitle: String? = null,
    @SerialName("platform_config_block") val platformConfigBlock: PlatformConfigBlock? = null
)
