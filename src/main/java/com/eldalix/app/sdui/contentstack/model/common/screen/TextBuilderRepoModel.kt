/*
 * Serializable text-builder content holding an optional section config and an optional list of
 * text sections, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class TextBuilderRepoModel(
    val textSectionConfig: TextSectionConfigModel? = null,
    val multipleTextSectionGroup: List<TextSectionRepoModel>? = null
) : TextBuilderContentType()
