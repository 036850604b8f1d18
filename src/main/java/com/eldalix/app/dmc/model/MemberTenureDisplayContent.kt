/*
 * Bundles a tenure year, a pair of Compose colors and the content model with display flags. The
 * year-present flag is stored, not derived from memberTenureYear, so callers must keep the two
 * consistent.
 */
package com.eldalix.app.dmc.model

import androidx.compose.ui.graphics.Color

data class MemberTenureDisplayContent(
    val memberTenureYear: String,
    val memberTenureColorCodes: Pair<Color, Color>,
    val memberTenureContent: MemberTenureContentModel,
    val isMemberTenureEnabled: Boolean,
    val memberTenureYearsLabel: String,
    val isMemberTenureYearNotEmpty: Boolean
)
