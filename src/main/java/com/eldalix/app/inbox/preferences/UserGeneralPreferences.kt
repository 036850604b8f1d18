/*
 * Declares three mutable string preferences for warehouse and region data, plus a constant
 * preferences name.
 */
package com.eldalix.app.inbox.preferences

interface UserGeneralPreferences {

    var warehouseNumber: String
    var warehouseTerritory: String
    var oldRegion: String

    companion object {
        const val PREFS_NAME = "UserAdobeGeneralPreferences"
    }
}
