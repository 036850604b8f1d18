/*
 * Decides whether a feature highlights walkthrough is shown, and builds its content from remote
 * config. The remote config lists flow names for new and existing users, and each name is looked
 * up in a content map. The data store holds a completed flag and a first-launch flag.
 * setupFeatureHighlightsStatus clears the completed flag on a version change,
 * shouldFeatureHighlightsStartUp turns both flags into a prompt state, and that state chooses the
 * items. completeFeatureHighlightsProcess sets both flags so the prompt ends.
 */
package com.eldalix.app.android.data.featurehighlights

import com.eldalix.app.android.data.base.RemoteConfigProvider
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsConfig
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsConfigDto
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsContent
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItem
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsPromptState
import com.eldalix.app.android.data.featurehighlights.model.FilteredFeatureHighlightsContent
import com.eldalix.app.android.data.featurehighlights.model.mapToFeatureHighlightsConfig
import com.eldalix.app.android.util.preferences.GeneralPreferences
import com.eldalix.app.core.logger.Logger

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Singleton
class FeatureHighlightsRepositoryImpl @Inject constructor(
    private val featureHighlightsConfigProvider: RemoteConfigProvider<FeatureHighlightsConfigDto>,
    private val featureHighlightsDataStore: FeatureHighlightsDataStore,
    private val generalPreferences: GeneralPreferences,
    private val logger: Logger,
) : FeatureHighlightsRepository, FeatureHighlightsManager {

    /**
     * Only the two prompting states give a list; any other state, such as the completed one,
     * throws IllegalStateException from error, so callers must check the state first.
     */
    override fun getFeatureHighlightsItemList(
        featureHighlightsPromptState: FeatureHighlightsPromptState,
    ): List<FeatureHighlightsItem> =
        when (featureHighlightsPromptState) {
            FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_NEW_USER -> getFeatureHighlightsItemList(true)
            FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_EXISTING_USER -> getFeatureHighlightsItemList(false)
            else -> error("Invalid Feature Highlights Prompt Status: $featureHighlightsPromptState")
        }

    private fun getFeatureHighlightsItemList(isNewUser: Boolean): List<FeatureHighlightsItem> {
        val flowNames: List<String>? =
            if (isNewUser) {
                getFeatureHighlightsConfig()?.flows?.newUsers
            } else {
                getFeatureHighlightsConfig()?.flows?.existingUsers
            }
        // Each flow name is looked up in the content item map, and mapNotNull drops names with no
        // entry. For example, flows [a, b, c] with content for a and c give two items. A missing
        // config or flow list gives an empty list. The config is read and mapped again for every
        // name.
        return flowNames?.mapNotNull { flowName ->
            getFeatureHighlightsConfig()?.content?.item?.get(flowName)
        } ?: listOf()
    }

    private fun getFeatureHighlightsConfig(): FeatureHighlightsConfig? {
        // Only NullPointerException is caught here; it is logged and becomes null, so callers fall
        // back to null buttons and empty items, while any other exception propagates.
        return try {
            featureHighlightsConfigProvider.getConfigDto().mapToFeatureHighlightsConfig()
        } catch (ex: NullPointerException) {
            logger.error("FeatureHighlightsRepository", "getConfigDto is null", ex)
            null
        }
    }

    private fun getFeatureHighlightsContent(): FeatureHighlightsContent? {
        return getFeatureHighlightsConfig()?.content
    }

    override suspend fun completeFeatureHighlightsProcess() {
        // After both writes, shouldFeatureHighlightsStartUp reports completed. A later version
        // reset clears only the completed flag, so the next prompt is for an existing user.
        featureHighlightsDataStore.setFirstLaunchForFeatureHighlights(false)
        featureHighlightsDataStore.setFeatureHighlightsCompleted(true)
    }

    override fun getFilteredFeatureHighlightsContent(
        featureHighlightsPromptState: FeatureHighlightsPromptState,
    ): FilteredFeatureHighlightsContent {
        // Buttons and items come from separate config reads; the buttons are null when the config
        // cannot be mapped.
        val featureHighlightsContent: FeatureHighlightsContent? = getFeatureHighlightsContent()
        val featureHighlightsItemList: List<FeatureHighlightsItem> =
            getFeatureHighlightsItemList(featureHighlightsPromptState)
        return FilteredFeatureHighlightsContent(
            buttonNext = featureHighlightsContent?.buttonNext,
            buttonFinish = featureHighlightsContent?.buttonFinish,
            buttonSkip = featureHighlightsContent?.buttonSkip,
            items = featureHighlightsItemList,
        )
    }

    override fun setupFeatureHighlightsStatus() {
        // On an app version change, store the new version and show the highlights again
        if ("26.4.2" != generalPreferences.getCurrentVersion()) {
            // The completed flag is reset and awaited before the new version is stored.
            runBlocking {
                featureHighlightsDataStore.setFeatureHighlightsCompleted(false)
            }
            generalPreferences.setCurrentVersion("26.4.2")
        }
    }

    override suspend fun shouldFeatureHighlightsStartUp(): FeatureHighlightsPromptState =
        if (featureHighlightsDataStore.isFeatureHighlightsCompleted().first()) {
            FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_NOT_PROMPT_DUE_TO_COMPLETED
        } else {
            if (featureHighlightsDataStore.isFirstLaunchForFeatureHighlights().first()) {
                FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_NEW_USER
            } else {
                FeatureHighlightsPromptState.FEATURE_HIGHLIGHTS_PROMPT_WITH_EXISTING_USER
            }
        }
}
