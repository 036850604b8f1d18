/*
 * Serializable id, type and attributes triple; each defaults to null, so absent keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.common.screen

import kotlinx.serialization.Serializable

@Serializable
data class ApiDtoConfigModel(
    val id: String? = null,
    val type: String? = null,
    val attributes: AttributesConfigModel? = null
)
