/*
 * Holds the list of quick action groups that the rewards provider parses.
 */
package com.eldalix.app.android.data.quickactionbar.model

data class QuickActionDtoListContainer(
    val quickActionsDto: List<QuickActionDto>
)
