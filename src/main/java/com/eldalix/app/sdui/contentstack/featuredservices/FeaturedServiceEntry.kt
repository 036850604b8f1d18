/*
 * Serializable featured-service entry whose SerialName annotations map snake_case JSON keys onto
 * Kotlin properties.
 */
package com.eldalix.app.sdui.contentstack.featuredservices

import com.eldalix.app.sdui.contentstack.model.common.AdSetHeadingAndUrl
import com.eldalix.app.sdui.contentstack.model.common.CategoryContentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so absent JSON keys decode to null rather than failing.
 */
@Serializable
data class FeaturedServiceEntry(
    @SerialName("uid")
    var uid: String? = null,

    @SerialName("ad_set_heading_and_costco_url")
    var adSetHeadingAndUrl: AdSetHeadingAndUrl? = null,

    @SerialName("category_content")
    val categoryContent: CategoryContentDto? = null
)
