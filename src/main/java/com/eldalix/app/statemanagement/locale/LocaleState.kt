/*
 * Device locale, region and province states, each updated by LocaleReducer.
 */
package com.eldalix.app.statemanagement.locale

import com.eldalix.app.core.statemanagement.state.State

/**
 * Description : Locale Related Type State
 */
sealed class LocaleState : State {
    /**
     * Fully qualified because this nested class's own name shadows java.util.Locale.
     */
    data class Locale(val deviceLocale: java.util.Locale) : LocaleState()
    data class Region(val deviceRegion: String) : LocaleState()
    data class Province(val deviceProvince: String) : LocaleState()
}
