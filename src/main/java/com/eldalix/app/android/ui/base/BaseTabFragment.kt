package com.eldalix.app.android.ui.base

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.ui.base.TabFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base of the bottom-tab screens (savings, membership card, more menu, category pages and the web
 * view tabs): TabFragment's back handling and child web view closing, plus the analytics manager
 * that every tab reports through.
 */
@AndroidEntryPoint(TabFragment::class)
open class BaseTabFragment : Hilt_BaseTabFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager
}
