/*
 * Shows a review prompt dialog built from a config, reports its display and each button press to
 * analytics, and passes the chosen action to a suspending callback run in the supplied coroutine
 * scope. It can also start the Google Play in-app review flow, or open a feedback fragment in the
 * configured container. The dialog and review-flow paths first check that the host fragment is
 * still attached.
 */
package com.eldalix.app.android.ui.appreview

import android.content.Context
import android.util.Log
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.R
import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.ui.appreview.model.AppReviewDialogConfig
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptAction
import com.eldalix.app.android.ui.customerservice.OpinionLabFragment
import com.eldalix.app.android.util.FragmentManagerType
import com.eldalix.app.android.util.openChildFragment
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

class AppReviewPromptDialogManagerImpl @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val fragment: Fragment,
    @Assisted private val fragmentManagerType: FragmentManagerType,
    @Assisted @IdRes private val fragmentContainerViewId: Int,
    @Assisted private val lifecycleScope: CoroutineScope,
    private val analyticsManager: AnalyticsManager
) : AppReviewPromptDialogManager {
    /**
     * Used as the log tag for the error logs below.
     */
    private val TAG: String? = AppReviewPromptDialogManagerImpl::class.simpleName

    /**
     * Picks the fragment manager that hosts the feedback fragment; because this when is an
     * expression over the enum, adding a new FragmentManagerType will not compile until it has a
     * branch here.
     */
    private fun chooseFragmentManager(type: FragmentManagerType): FragmentManager {
        return when (type) {
            FragmentManagerType.ACTIVITY_SUPPORT_FRAGMENT_MANAGER -> fragment.parentFragmentManager
            FragmentManagerType.PARENT_FRAGMENT_MANAGER -> fragment.childFragmentManager
        }
    }

    private fun getAnalyticsButtonName(action: AppReviewPromptAction): String {
        return when (action) {
            // Map the button to an analytics string
            AppReviewPromptAction.REVIEW -> "Yes"
            AppReviewPromptAction.PRE_OPINION -> "No"
            AppReviewPromptAction.OPINION_LAB -> "Share Feedback"
            AppReviewPromptAction.CANCEL -> "Not Now"
        }
    }

    /**
     * Dialog click listeners cannot suspend, so this method reports the click at once and then
     * launches the callback in the lifecycle scope. The callback therefore runs after the listener
     * returns, and it does not run if that scope has already been cancelled.
     */
    private fun onButtonClicked(
        dialogLocation: String,
        dialogName: String,
        action: AppReviewPromptAction,
        onClick: suspend (AppReviewPromptAction) -> Unit
    ) {
        analyticsManager.reportButtonClickedInAppReviewDialog(
            dialogLocation,
            dialogName,
            getAnalyticsButtonName(action)
        )

        lifecycleScope.launch { onClick(action) }
    }

    /**
     * Show the app review dialog and respond appropriately to user selected action.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun showDialog(
        config: AppReviewDialogConfig,
        titleText: String,
        descriptionText: String,
        onAction: (AppReviewPromptAction, Continuation<Unit>) -> Any?
    ): Unit? = showDialog(config, titleText, descriptionText, onButtonClicked = onAction as suspend (AppReviewPromptAction) -> Unit)

    /**
     * The interface is Java and names the suspending callback as a plain Function2: Kotlin callers
     * pass a suspend lambda here.
     */
    @JvmName("showDialogSuspend")
    suspend fun showDialog(
        config: AppReviewDialogConfig,
        dialogName: String,
        dialogLocation: String,
        onButtonClicked: suspend (AppReviewPromptAction) -> Unit
    ) {
        // Keeps the caller's lambda under a separate name so the button listeners can hand it to
        // the private onButtonClicked, whose name this parameter shares.
        val onClick = onButtonClicked
        // Everything happens inside a launched coroutine, so this function returns without waiting
        // for the dialog or a click. If the fragment has detached by the time the coroutine runs,
        // nothing is shown or reported, which also keeps requireActivity from throwing.
        lifecycleScope.launch {
            if (fragment.isAdded) {
                val firstButton = config.firstButton
                val builder = AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(config.title)
                    .setPositiveButton(firstButton.text) { _, _ ->
                        onButtonClicked(dialogLocation, dialogName, firstButton.action, onClick)
                    }

                // The second button is optional: when the config has none, the dialog shows only
                // the positive button.
                config.secondButton?.let { secondButton ->
                    builder.setNegativeButton(secondButton.text) { _, _ ->
                        onButtonClicked(dialogLocation, dialogName, secondButton.action, onClick)
                    }
                }
                builder.create().show()

                // The shown event is reported only after show() has been called, and only on the
                // attached path.
                analyticsManager.reportAppReviewDialogShown(dialogLocation, dialogName)
            }
        }
    }

    /**
     * Show the native in-app review prompt from Google Play.
     */
    override fun showInAppReviewPrompt() {
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // The review request completes asynchronously. When it succeeds and the fragment is still
        // attached, the Play review flow is launched over the fragment's activity; otherwise the
        // request's exception is logged.
        request.addOnCompleteListener { request ->
            if (fragment.isAdded && request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(fragment.requireActivity(), reviewInfo)
            } else {
                Log.e(TAG, "Error occurred while starting review flow: " + request.exception)
            }
        }
    }

    override fun showOpinionLabFeedback() {
        // Only IllegalArgumentException is caught and logged here; any other exception thrown
        // while building or opening the fragment reaches the caller.
        try {
            val name = context.getString(R.string.OpinionLab_Title)
            val landingPageFragment = OpinionLabFragment.newInstance(
                name,
                fragmentContainerViewId,
                fragmentManagerType,
                ""
            )
            // The manager is chosen from the same fragmentManagerType that was passed to the new
            // fragment, along with the same container id.
            val fm = chooseFragmentManager(fragmentManagerType)
            fragment.openChildFragment(fragmentContainerViewId, landingPageFragment!!, fm)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "IllegalArgumentException for OpinionLabFragment: $e")
        }
    }
}
