/*
 * Applies locale actions by copying the matching LocaleState subtype with the new locale, region
 * or province; constructing it registers it with GlobalAppReducer under "LocaleAction".
 */
package com.eldalix.app.statemanagement.locale

import com.eldalix.app.core.statemanagement.action.Action
import com.eldalix.app.core.statemanagement.reducer.Reducer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.statemanagement.GlobalAppReducer

/**
 * Locale Type Reducer
 */
class LocaleReducer : Reducer {
    init {
        GlobalAppReducer.registerReducer(LocaleAction::class.simpleName.toString(), this)
    }

    /**
     * For example, RegionChange requires a LocaleState.Region and returns it with deviceRegion
     * replaced; a mismatched state throws ClassCastException, and other actions return the state
     * unchanged.
     */
    override fun <T : State> execute(state: T, action: Action): T {
        var newState = state
        when (action) {
            is LocaleAction.LocaleChange -> newState = (state as LocaleState.Locale).copy(
                deviceLocale = action.deviceLocale
            ) as T
            is LocaleAction.RegionChange -> newState = (state as LocaleState.Region).copy(
                deviceRegion = action.deviceRegion
            ) as T
            is LocaleAction.ProvinceChange -> newState = (state as LocaleState.Province).copy(
                deviceProvince = action.deviceProvince
            ) as T
        }
        return newState
    }
}
