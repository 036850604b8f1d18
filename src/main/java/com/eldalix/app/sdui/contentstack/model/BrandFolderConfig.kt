/*
 * Decodes the brand_folder_video string list; a missing key leaves it null, not empty.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BrandFolderConfig(
    @SerialName("brand_folder_video")
    val brandFolderVideo: List<String>? = null
)
