/*
 * Reports a pharmacy launch unless the selected region is the US. The event is chosen by the
 * bottom navigation flag: the old analytics event while it is off, a full-sheet page load event
 * while it is on.
 */
package com.eldalix.app.android.util

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.bottomtabnavigation.analytics.BottomTabNavigationAnalytics
import com.eldalix.app.ui.featureflag.FeatureFlag

class LaunchUtilImplHelper {
    companion object {
        const val REGION = "US"

        fun reportExceptUSRegion(
            generalPreferences: GeneralPreferences,
            featureFlag: FeatureFlag,
            analyticsManager: AnalyticsManager,
            bottomTabNavigationAnalytics: BottomTabNavigationAnalytics,
        ) {
            val region = generalPreferences.getSelectedRegion()
            // Returns early only for a non-empty region equal to "US" ignoring case, so "us" skips
            // reporting while an empty region is still reported.
            if (region.isNotEmpty() && region.equals(REGION, true)) return
            if (!featureFlag.isNewBottomNavigationFlagOn()) {
                analyticsManager.reportPharmacyLaunched()
            } else {
                bottomTabNavigationAnalytics.reportFullSheetPageLoadEvent("Pharmacy")
            }
        }
    }
}
