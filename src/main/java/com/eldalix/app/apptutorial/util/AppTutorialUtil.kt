package com.eldalix.app.apptutorial.util

import android.content.Context
import android.content.res.Resources
import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus

/**
 * Helpers of the app tutorial: the system bar heights its highlight positions are corrected by,
 * whether the device is a tablet, and whether a screen's feature highlight is still to be shown.
 * Written from its callers.
 */
object AppTutorialUtil {

    /**
     * The "maybe later" count that GetAppTutorialDataUseCase sets once the tutorial is completed.
     */
    private const val TUTORIAL_COMPLETED_MAYBE_LATER_COUNT = 4

    private const val TABLET_SMALLEST_WIDTH_DP = 600

    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(): Int = systemDimension("navigation_bar_height")

    @JvmStatic
    fun getIsTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP

    /**
     * A dismissal sets dialogCloseCount to 3 and each later showing counts it down, so the
     * highlight comes back once it reaches 0, unless the tutorial was completed.
     */
    @JvmStatic
    fun getFeatureHighlightStatus(status: FeatureHighlightStatus): Boolean =
        status.dialogCloseCount == 0 && status.mayBeLaterButtonClickCount < TUTORIAL_COMPLETED_MAYBE_LATER_COUNT

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
