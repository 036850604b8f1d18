/*
 * Converts an item DTO into the UI QuickActionItem, taking the target URL from the caller instead
 * of from the DTO. Null strings become empty and null flags become false.
 */
@file:JvmName("QuickActionItemDtoKt")

package com.eldalix.app.android.data.quickactionbar.model

import com.eldalix.app.android.ui.quickactionbar.QuickActionItem

fun QuickActionItemDto.toDomain(targetUrl : String): QuickActionItem {
    return QuickActionItem(
        title = title ?: "",
        type = type ?: "",
        targetUrl = targetUrl,
        imageUrl = imageUrl ?: "",
        feature = feature ?: "",
        active = active ?: false,
        useNative = useNative ?: false
    )
}
