/*
 * Parcelable list entry holding an id, a name and a completion flag that defaults to false.
 */
package com.eldalix.app.shoppinglist.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingListItem(
    val id: Int,
    val name: String,
    val isCompleted: Boolean = false,
) : Parcelable
