/*
 * Maps a group DTO to the UI QuickAction, keeping its type but taking the items from the caller
 * instead of from the DTO's own list.
 */
@file:JvmName("QuickActionDtoKt")

package com.eldalix.app.android.data.quickactionbar.model

import com.eldalix.app.android.ui.quickactionbar.QuickAction
import com.eldalix.app.android.ui.quickactionbar.QuickActionItem

fun QuickActionDto.toDomain(quickActionItemsList: List<QuickActionItem>): QuickAction {
    return QuickAction(
        type = type,
        quickActionItemList = quickActionItemsList
    )
}
