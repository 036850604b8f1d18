/*
 * Fetches the raw review_ui string from Firebase Remote Config and hands it to the injected
 * mapper, returning the mapper's result unchanged; any null comes from the mapper.
 */
package com.eldalix.app.android.data.appreview

import com.eldalix.app.android.ui.appreview.model.AppReviewPromptsConfig
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import javax.inject.Inject

class AppReviewPromptRepositoryImpl @Inject constructor(
    private val firebaseManager: CostcoFirebaseManager,
    private val appReviewPromptsConfigMapper: AppReviewPromptsConfigMapper
) : AppReviewPromptRepository {

    override fun getPromptsConfig(): AppReviewPromptsConfig? {
        // The value is read again on every call, with no caching.
        val rawJson = firebaseManager.getRemoteConfigStringValue(REVIEW_UI)
        return appReviewPromptsConfigMapper.getAppReviewPromptConfig(rawJson)
    }

    private companion object {
        private const val REVIEW_UI = "review_ui"
    }

}
