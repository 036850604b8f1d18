/*
 * Connects the savings screen's review hooks to the shared app review controller, tagging activity
 * as a savings view and completed tasks as warehouse savings. Starting an activity may yield a
 * task id, which the caller later hands back to onUserActivityStopped. Review prompts go through
 * the activity's support fragment manager into the overlay container.
 */
package com.eldalix.app.android.savings.data

import android.content.Context
import androidx.fragment.app.Fragment
import com.eldalix.app.android.R
import com.eldalix.app.android.data.appreview.config.model.UserActivityType
import com.eldalix.app.android.ui.appreview.AppReviewController
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.common.util.UserType
import com.eldalix.app.savings.utils.SavingsReviewController
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class SavingsReviewControllerImpl @Inject constructor(
    private val appReviewController: AppReviewController
) : SavingsReviewController {

    override suspend fun savingsScreenViewed(function: (UUID) -> Unit) {
        // The callback runs only when the controller returns a non-null id.
        appReviewController.onUserActivityStarted(UserActivityType.SAVINGS_VIEW)?.let(function)
    }

    override fun warehouseSavingsTaskCompleted() {
        appReviewController.onTaskCompleted(UserType.WAREHOUSE_SAVINGS)
    }

    override fun cancelReviewFlow() = appReviewController.cancelReviewFlow()

    override fun onUserActivityStopped(taskId: UUID) {
        appReviewController.onUserActivityStopped(taskId)
    }

    /**
     * The fixed "savings" argument is passed together with the overlay container id.
     */
    override suspend fun tryToAskReview(
        context: Context,
        fragment: Fragment,
        scope: CoroutineScope
    ) = appReviewController.tryToAskForReview(
        context,
        fragment,
        scope,
        FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER,
        R.id.overlay_fragment_container,
        "savings"
    )
}
