package com.eldalix.app.statemanagement.locale

import com.eldalix.app.core.statemanagement.action.Action

import java.util.Locale

/**
 * Description : Set of available actions for Locale Type State
 */
sealed class LocaleAction: Action {
    /**
     * Each action replaces one field, and the reducer expects the matching LocaleState subtype.
     */
    data class LocaleChange(val deviceLocale: Locale) : LocaleAction()
    data class RegionChange(val deviceRegion: String) : LocaleAction()
    data class ProvinceChange(val deviceProvince: String) : LocaleAction()
}
