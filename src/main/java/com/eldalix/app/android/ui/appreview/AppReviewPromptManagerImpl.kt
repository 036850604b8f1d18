/*
 * Decides which app review prompt to show and chains dialogs from button presses. showPrompt
 * builds a dialog manager for the given fragment and container. It then either opens the in-app
 * review flow directly or, when the pre-alert is enabled, shows a pre-alert dialog built from the
 * repository's prompts config. Every dialog's button click goes through onButtonClicked, which can
 * open the review flow, the feedback flow, or a pre-opinion dialog that uses the same handler. The
 * same manager, config and location therefore carry through the whole chain.
 */
package com.eldalix.app.android.ui.appreview

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.eldalix.app.android.data.appreview.AppReviewPromptRepository
import com.eldalix.app.android.data.appreview.config.AppReviewConfig
import com.eldalix.app.android.di.AppReviewPromptDialogManagerImplFactory
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptAction
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptsConfig
import com.eldalix.app.android.util.FragmentManagerType
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

internal class AppReviewPromptManagerImpl @Inject constructor(
    private val promptRepository: AppReviewPromptRepository,
    private val appReviewConfig: AppReviewConfig,
    private val dialogManagerFactory: AppReviewPromptDialogManagerImplFactory,
) : AppReviewPromptManager {

    companion object {
        private const val PRE_ALERT_DIALOG_TITLE = "Enjoying the app"
        private const val PRE_OPINION_DIALOG_TITLE = "Improve feedback"
    }

    @Suppress("LongParameterList")
    override suspend fun showPrompt(
        context: Context,
        fragment: Fragment,
        scope: CoroutineScope,
        fragmentManagerType: FragmentManagerType,
        @IdRes containerId: Int,
        location: String,
    ) {
        val dialogManager = dialogManagerFactory.create(
            context,
            fragment,
            fragmentManagerType,
            containerId,
            scope,
        )
        if (appReviewConfig.isPreAlertEnabled()) {
            // If the repository returns a null config, nothing is shown at all, not even the
            // in-app review flow of the else branch.
            promptRepository.getPromptsConfig()?.let { config ->
                dialogManager.showDialog(
                    config.preAlertConfig,
                    PRE_ALERT_DIALOG_TITLE,
                    location,
                    onButtonClicked = { action -> onButtonClicked(action, dialogManager, config, location) },
                )
            }
        } else {
            dialogManager.showInAppReviewPrompt()
        }
    }

    private suspend fun onButtonClicked(
        action: AppReviewPromptAction,
        dialogManager: AppReviewPromptDialogManagerImpl,
        config: AppReviewPromptsConfig,
        location: String,
    ) {
        when (action) {
            AppReviewPromptAction.REVIEW -> dialogManager.showInAppReviewPrompt()
            // Clicks in the pre-opinion dialog come back here. A pre-alert, then pre-opinion, then
            // OPINION_LAB sequence ends in the feedback flow.
            AppReviewPromptAction.PRE_OPINION -> showPreOpinionDialog(dialogManager, config, location)
            AppReviewPromptAction.OPINION_LAB -> dialogManager.showOpinionLabFeedback()
            // CANCEL ends the chain without opening any further UI.
            AppReviewPromptAction.CANCEL -> Unit
        }
    }

    private suspend fun showPreOpinionDialog(
        dialogManager: AppReviewPromptDialogManagerImpl,
        config: AppReviewPromptsConfig,
        location: String,
    ) {
        dialogManager.showDialog(
            config.preOpinionConfig,
            PRE_OPINION_DIALOG_TITLE,
            location,
            onButtonClicked = { action -> onButtonClicked(action, dialogManager, config, location) },
        )
    }
}
