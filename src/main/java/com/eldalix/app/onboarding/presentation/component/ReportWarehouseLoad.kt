package com.eldalix.app.onboarding.presentation.component

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.onboarding.presentation.ui.NewOnboardingViewModel

/**
 * Reports the warehouse page loading analytics event and sets the last visited page to the warehouse listing.
 *
 * @param onboardingViewModel The onboarding view model for reporting warehouse page load
 * @param analyticsDataHelper The analytics data helper for tracking page visits
 */
internal suspend fun reportWarehouseLoad(
    onboardingViewModel: NewOnboardingViewModel,
    analyticsDataHelper: AnalyticsDataHelper
) {
    // The last visited page is set only after this call returns. If it throws, the page is not
    // recorded.
    onboardingViewModel.reportWarehousePageLoad()
    // Later analytics events read this as the page the user came from.
    analyticsDataHelper.setLastVisitedPage(AnalyticsDataHelper.LastVisitedPage.PAGE_ONBOARDING_LOCATION_WAREHOUSE_LISTING)
}
