/*
 * Immutable navigation description of one named feature; target URL and tab may be null.
 */
package com.eldalix.app.featuresnavigationinfo.data

data class FeatureEntity(
    val name: String,
    val title: String,
    val absoluteTargetUrl: String?,
    val targetTab: String?,
    val useNative: Boolean,
    val authRequire: Boolean,
)
