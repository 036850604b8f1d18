package com.eldalix.app.sdui.contentstack.model.common.mapper

import com.eldalix.app.sdui.util.GradientType

// Style and image-URL helpers of ApiDataToRepoModelMapper.kt, kept in their own file so that the
// components and mappers that use them compile while that mapper is still out of the build.

/**
 * "no-background" maps to NONE here but to NO_BACKGROUND in mapCouponGradientStyle. Matching is
 * case-sensitive, so only "NONE" in upper case matches that branch. Unknown values become SOLID.
 */
fun mapGradientStyle(gradientStyle: String) = when (gradientStyle) {
    "linear" -> GradientType.LINEAR
    "no-background" -> GradientType.NONE
    "radial" -> GradientType.RADIAL
    "NONE" -> GradientType.NONE
    "solid" -> GradientType.SOLID
    else -> GradientType.SOLID
}

@JvmName("mapGradientStyleOf")
fun String.mapGradientStyle(): GradientType = mapGradientStyle(this)

fun String?.trimIconUrlToPng(): String? {
    // Null and blank input are returned as they are, so a blank string stays blank instead of
    // becoming null.
    if (this.isNullOrBlank()) return this

    // Everything from the first "format=jpg" onward is cut, including later parameters. The
    // separator before it stays, so "a.png?w=10&format=jpg&h=5" becomes "a.png?w=10&".
    val formatIndex = this.indexOf("format=jpg")
    return if (formatIndex != -1) {
        this.substring(0, formatIndex)
    } else {
        this
    }
}
