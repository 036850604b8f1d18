/*
 * Holds a collapsible item's title and content plus one icon for each of the expanded and
 * collapsed states; hyperLink maps strings to strings and is empty by default.
 */
package com.eldalix.app.auth.passkey.presentation.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CollapsibleItemContentModel(
    val title: String,
    val content: String,
    val expandedIcon : IconContentModel,
    val collapsedIcon : IconContentModel,
    val hyperLink: Map<String,String> = mutableMapOf()
)
