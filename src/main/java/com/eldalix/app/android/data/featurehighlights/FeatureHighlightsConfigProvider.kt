/*
 * Builds the feature highlights config from two separate remote config strings, one for content
 * and one for flows, each parsed by Gson into its own DTO and then combined into one
 * FeatureHighlightsConfigDto. loadConfigDto runs inside runCatching, so a parse error or a missing
 * part becomes a failed Result. The class is a singleton, so one instance serves every caller.
 */
package com.eldalix.app.android.data.featurehighlights

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.base.BaseRemoteConfigProvider
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsConfigDto
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsContentDto
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsFlowsDto
import com.eldalix.app.android.di.DefaultDispatcher
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

@Singleton
class FeatureHighlightsConfigProvider @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val gson: Gson,
    analyticsManager: AnalyticsManager,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher,
) : BaseRemoteConfigProvider<FeatureHighlightsConfigDto>(firebaseManager, analyticsManager, defaultDispatcher) {

    /**
     * Fallback with every field of both parts null, rather than a null config.
     */
    override fun getDefaultDto(): FeatureHighlightsConfigDto =
        FeatureHighlightsConfigDto(
            content = FeatureHighlightsContentDto(null, null, null, null),
            flows = FeatureHighlightsFlowsDto(null, null),
        )

    override fun loadConfigDto(): Result<FeatureHighlightsConfigDto> = runCatching {
        val contentJson = firebaseManager.getRemoteConfigStringValue(FIREBASE_CONFIG_KEY_FEATURE_HIGHLIGHT_CONTENT)
        // Gson returns null when the string is empty, so the declared type is nullable until the
        // check below.
        val content: FeatureHighlightsContentDto? = gson.fromJson(contentJson, FeatureHighlightsContentDto::class.java)

        val flowsJson = firebaseManager.getRemoteConfigStringValue(FIREBASE_CONFIG_KEY_FEATURE_HIGHLIGHT_FLOWS)
        val flows: FeatureHighlightsFlowsDto? = gson.fromJson(flowsJson, FeatureHighlightsFlowsDto::class.java)

        // The !! turns a null content or flows into a NullPointerException that runCatching
        // captures, so one empty key fails the whole load instead of producing a half-filled
        // config.
        val result = FeatureHighlightsConfigDto(
            content = content!!,
            flows = flows!!,
        )
        // Logs the combined DTO at debug level under TAG only after both parts parsed.
        Timber.tag(TAG).d("Feature Highlights config: $result")

        return@runCatching result
    }

    companion object {
        const val TAG = "FeatureHighlightsConfigProvider"
        const val FIREBASE_CONFIG_KEY_FEATURE_HIGHLIGHT_CONTENT = "feature_highlight_content"
        const val FIREBASE_CONFIG_KEY_FEATURE_HIGHLIGHT_FLOWS = "feature_highlight_flows"
    }
}
