/*
 * Deserializes one page entry from snake_case JSON keys, with defaults so missing keys give null
 * or empty arrays. Equality and hashing use only contentTypeId and pageIds, so two pages that
 * differ only in paths, blocked IDs or Criteo data compare equal.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Page(
    @SerialName("content_type_id")
    val contentTypeId: String? = null,
    @SerialName("page_ids")
    val pageIds: Array<String> = emptyArray(),
    @SerialName("path_array")
    val pathArray: Array<String> = emptyArray(),
    @SerialName("blocked_page_ids")
    val blockedPageIds: Array<String> = emptyArray(),
    @SerialName("criteo_request_data")
    val criteoRequestData: CriteoRequestData? = null,
    @SerialName("criteo_mapping")
    val criteoMapping: CriteoMapping? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Page

        if (contentTypeId != other.contentTypeId) return false
        // Arrays compare by identity by default, so contentEquals checks the elements in order.
        if (!pageIds.contentEquals(other.pageIds)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null contentTypeId hashes to 0 through Kotlin's nullable hashCode.
        var result = contentTypeId.hashCode()
        result = 31 * result + pageIds.contentHashCode()
        return result
    }
}
