/*
 * A selectable filter entry whose isSelected is Compose state, so toggling it recomposes readers;
 * SERVICE and REGION name type values.
 */
package com.eldalix.app.model.warehouse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FilterModel(
    val id: Int,
    var isSelected: MutableState<Boolean> = mutableStateOf(false),
    val type: String,
    val key: String
) {
    companion object{
        const val SERVICE: String = "service"
        const val REGION: String = "region"
    }
}
