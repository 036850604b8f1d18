/*
 * Keeps app-wide Compose state for the navigation header (level, title and a transient opinion
 * title) and the scroll position of the savings offer list in one singleton, so it lasts beyond
 * any single composable. Each header setter writes the value and returns that same state object,
 * so callers can both update and observe it.
 */
package com.eldalix.app.android.ui.saving

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum

object MutableStateHolder {

    private val mutableState = mutableStateOf(HeaderStateEnum.L1)

    private val headerTitle = mutableStateOf("")

    private val opinionTransientTitle = mutableStateOf("")

    /**
     * The list state is itself snapshot state, so composables reading llState recompose when a new
     * LazyListState is set.
     */
    var llState by mutableStateOf(LazyListState())
    fun getSavingOfferScrollState() = llState

    fun setHeaderState(headerStateEnum: HeaderStateEnum): MutableState<HeaderStateEnum> {
        mutableState.value = headerStateEnum
        return mutableState
    }

    fun setOpinionTransientTitle(title: String): MutableState<String> {
        opinionTransientTitle.value = title
        return opinionTransientTitle
    }

    fun setSavingOfferScollState(llState: LazyListState) {
        this.llState = llState
    }

    fun setTitleState(title: String): MutableState<String> {
        headerTitle.value = title
        return headerTitle
    }
}
