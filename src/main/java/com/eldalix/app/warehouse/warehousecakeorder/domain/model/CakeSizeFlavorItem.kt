/*
 * Holds one cake size and flavor option decoded from JSON and builds its full image address on
 * demand by joining a separately assigned base with the stored path.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CakeSizeFlavorItem(
    val detail: String = "",
    val flavorCode: String = "",
    @SerialName("image")
    var imagePath: String = "",
    val price: String = "",
    val sizecode: String = "",
    val title: String = "",
    val serving: String = "",
) {
    /** Base URL that [image] puts in front of [imagePath]. */
    internal var baseUrl: String? = null
    /**
     * Because baseUrl is declared in the body, equals, hashCode and copy ignore it, so a copied
     * item has a null base and no image until it is set again.
     */
    val image: String?
        get() {
            val normalizedBase = baseUrl?.trim()
            val normalizedPath = imagePath.trim()
            // Both parts are trimmed and joined with no separator, so base "cdn/" and path "
            // a.png" give "cdn/a.png"; a null or blank part gives null.
            return if (normalizedBase.isNullOrEmpty() || normalizedPath.isEmpty()) {
                null
            } else {
                normalizedBase + normalizedPath
            }
        }
}
