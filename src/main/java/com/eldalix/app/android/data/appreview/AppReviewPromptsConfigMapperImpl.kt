/*
 * Validates the review_ui JSON and turns its Gson DTOs into the UI model for two review dialogs, a
 * pre-alert and a pre-opinion. getAppReviewPromptConfig parses the text and passes the DTO down a
 * chain of private mappers: the prompts config first, then each dialog, then its buttons and their
 * actions. Each mapper throws a JsonParseException naming the offending member as soon as a rule
 * fails. One bad member therefore rejects the whole config, and no partial result is returned.
 */
package com.eldalix.app.android.data.appreview

import com.eldalix.app.android.analytics.AnalyticsManager
import com.eldalix.app.android.data.appreview.prompts.AppReviewDialogConfigDto
import com.eldalix.app.android.data.appreview.prompts.AppReviewPromptActionDto
import com.eldalix.app.android.data.appreview.prompts.AppReviewPromptButtonDto
import com.eldalix.app.android.data.appreview.prompts.AppReviewPromptsDto
import com.eldalix.app.android.ui.appreview.model.AppReviewDialogConfig
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptAction
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptButton
import com.eldalix.app.android.ui.appreview.model.AppReviewPromptsConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import javax.inject.Inject

class AppReviewPromptsConfigMapperImpl @Inject constructor(
    private val gson: Gson,
    private val analyticsManager: AnalyticsManager
) : AppReviewPromptsConfigMapper {

    /**
     * Every rule broken below surfaces as a JsonParseException, including the empty string. It is
     * reported once here and turned into null. A NullPointerException from a required member that
     * Gson left null is reported the same way. Other exception types are not caught and propagate
     * to the caller.
     */
    override fun getAppReviewPromptConfig(rawJson: String): AppReviewPromptsConfig? = try {
        if (rawJson.isEmpty()) throw JsonParseException(EMPTY_JSON_ERROR)
        // Gson gives null for text such as the literal null. The first member access on that
        // result then throws the NullPointerException that is caught below.
        mapAppReviewPromptsDtoToAppReviewPromptsConfig(gson.fromJson(rawJson, AppReviewPromptsDto::class.java))
    } catch (e: JsonParseException) {
        // For a missing title the report reads "AppReviewPromptsConfigMapperImpl Invalid review_ui
        // config json: `Invalid review_ui config json:: Invalid json member: title`".
        analyticsManager.reportJsonParseException("$TAG $INVALID_CONFIG_JSON_ERROR `${e.message}`")
        null
    } catch (e: NullPointerException) {
        analyticsManager.reportJsonParseException("$TAG $INVALID_CONFIG_JSON_ERROR `${e.message}`")
        null
    }

    private fun mapAppReviewPromptsDtoToAppReviewPromptsConfig(appReviewPrompts: AppReviewPromptsDto): AppReviewPromptsConfig {
        val promptsConfig = appReviewPrompts.promptsConfig ?: throw getJsonParseException("prompts_config")
        // Both dialogs must be present before either is mapped
        val preAlert = promptsConfig.preAlert ?: throw getJsonParseException("pre_alert")
        val preOpinion = promptsConfig.preOpinion ?: throw getJsonParseException("pre_Opinion")
        return AppReviewPromptsConfig(
            preAlertConfig = mapAppReviewDialogConfigDtoToAppReviewDialogConfig(preAlert),
            preOpinionConfig = mapAppReviewDialogConfigDtoToAppReviewDialogConfig(preOpinion)
        )
    }

    /**
     * The title must be non-empty, while body is passed through as message without any check.
     */
    private fun mapAppReviewDialogConfigDtoToAppReviewDialogConfig(dialogConfig: AppReviewDialogConfigDto): AppReviewDialogConfig {
        val title = ifEmptyStringThrowJsonParseException(dialogConfig.title, "title")
        val buttons = mapAppReviewPromptButtonDtoToAppReviewPromptButton(dialogConfig.buttons)
        return AppReviewDialogConfig(
            title = title,
            message = dialogConfig.body,
            firstButton = buttons[FIRST_BUTTON_INDEX],
            secondButton = buttons.getOrNull(SECOND_BUTTON_INDEX)
        )
    }

    private fun mapAppReviewPromptButtonDtoToAppReviewPromptButton(buttons: List<AppReviewPromptButtonDto>): List<AppReviewPromptButton> {
        if(buttons.isEmpty()) throw getJsonParseException("buttons")
        // Every button is checked, so one empty text fails the whole config, even on a button that
        // is later dropped.
        return buttons.map { button ->
            AppReviewPromptButton(
                text = ifEmptyStringThrowJsonParseException(button.text, "text"),
                action = getAppReviewPromptActionByKey(button.action)
            )
        }
    }

    /**
     * Only the empty string fails; a value made of spaces passes.
     */
    private fun ifEmptyStringThrowJsonParseException(value: String, member: String): String {
        if(value.isEmpty()) throw getJsonParseException(member)
        return value
    }

    /**
     * Three actions map by name, and every other DTO value becomes CANCEL.
     */
    private fun getAppReviewPromptActionByKey(action: AppReviewPromptActionDto): AppReviewPromptAction = when (action) {
        AppReviewPromptActionDto.REVIEW -> AppReviewPromptAction.REVIEW
        AppReviewPromptActionDto.PRE_OPINION -> AppReviewPromptAction.PRE_OPINION
        AppReviewPromptActionDto.OPINION_LAB -> AppReviewPromptAction.OPINION_LAB
        else -> AppReviewPromptAction.CANCEL
    }

    private fun getJsonParseException(member: String) = JsonParseException("$INVALID_CONFIG_JSON_ERROR: $INVALID_JSON_MEMBER: $member")

    companion object {
        private val TAG: String? = AppReviewPromptsConfigMapperImpl::class.simpleName
        const val INVALID_CONFIG_JSON_ERROR = "Invalid review_ui config json:"
        const val INVALID_JSON_MEMBER = "Invalid json member"
        const val EMPTY_JSON_ERROR = "review_ui json is empty"
        const val FIRST_BUTTON_INDEX = 0
        const val SECOND_BUTTON_INDEX = 1
    }
}
