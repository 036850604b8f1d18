/*
 * Gson deserializer that turns a feature highlights content JSON object into
 * FeatureHighlightsContentDto. The three button labels are read as top-level strings; every other
 * top-level key except bulletImage is treated as an item object and stored in a map under that
 * key, with its bullets list handed back to Gson's context. Any exception during the walk is
 * reported to the injected ErrorHandler, wrapped in
 * InvalidFeatureHighlightsConfigJsonPayloadException, and an all-null content DTO is returned
 * instead, so Gson's caller receives a value rather than an exception.
 */
package com.eldalix.app.android.data.featurehighlights

import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsBulletDto
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsContentDto
import com.eldalix.app.android.data.featurehighlights.model.FeatureHighlightsItemDto
import com.eldalix.app.android.exception.InvalidFeatureHighlightsConfigJsonPayloadException
import com.eldalix.app.android.ui.error.ErrorHandler
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import javax.inject.Inject

class FeatureHighlightsDeserializer @Inject constructor(
    private val errorHandler: ErrorHandler,
) : JsonDeserializer<FeatureHighlightsContentDto> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): FeatureHighlightsContentDto = try {
        // A null json gives null labels and an empty item map without error; a non-object json
        // makes asJsonObject throw, which sends the whole parse to the fallback.
        val jsonObject = json?.asJsonObject
        // An absent key yields null; a present value that is not a string primitive makes asString
        // throw and discards the whole result.
        val buttonNext = jsonObject?.get(KEY_BUTTON_NEXT)?.asString
        val buttonFinish = jsonObject?.get(KEY_BUTTON_FINISH)?.asString
        val buttonSkip = jsonObject?.get(KEY_BUTTON_SKIP)?.asString

        // mutableMapOf keeps insertion order and JsonObject iterates in document order, so items
        // come out in the order the JSON lists them.
        val items = mutableMapOf<String, FeatureHighlightsItemDto>().apply {
            jsonObject?.let { json ->
                json.entrySet().forEach { (key, value) ->
                    if (key == KEY_BUTTON_NEXT || key == KEY_BUTTON_FINISH || key == KEY_BUTTON_SKIP) {
                        // Button labels were already read above, and a top-level bulletImage is
                        // skipped as well, so neither becomes an item.
                        return@forEach
                    } else if (key == KEY_BULLET_IMAGE) {
                        return@forEach
                    }
                    // Example: {"buttonNext":"Next","intro":"x"} fails here because "intro" is a
                    // string, and the fallback loses buttonNext as well.
                    val jsonItem = value.asJsonObject
                    val title = jsonItem.get(KEY_TITLE)?.asString
                    val detail = jsonItem.get(KEY_DETAIL)?.asString
                    val image = jsonItem.get(KEY_IMAGE)?.asString
                    val bulletImage = jsonItem.get(KEY_BULLET_IMAGE)?.asString
                    val bulletColor = jsonItem.get(KEY_BULLET_COLOR)?.asString
                    // A missing buttonSkipVisible means the skip button is shown.
                    val buttonSkipVisible = jsonItem.get(KEY_BUTTON_SKIP_VISIBLE)?.asBoolean ?: true
                    // If Gson supplies no context, bullets stays null instead of being parsed.
                    val bullets = context?.deserialize<List<FeatureHighlightsBulletDto>>(
                        jsonItem.get(KEY_BULLETS),
                        object : TypeToken<List<FeatureHighlightsBulletDto>>() {}.type,
                    )
                    // JSON object keys are unique, so each item key is put once.
                    put(
                        key,
                        FeatureHighlightsItemDto(
                            title = title,
                            detail = detail,
                            image = image,
                            bulletImage = bulletImage,
                            bulletColor = bulletColor,
                            buttonSkipVisible = buttonSkipVisible,
                            bullets = bullets,
                        ),
                    )
                }
            }
        }
        FeatureHighlightsContentDto(
            buttonNext = buttonNext,
            buttonFinish = buttonFinish,
            buttonSkip = buttonSkip,
            item = items,
        )
    } catch (exc: Exception) {
        // The error is reported here rather than rethrown, so a bad payload never escapes Gson's
        // fromJson call.
        errorHandler.handleCostcoException(
            InvalidFeatureHighlightsConfigJsonPayloadException(
                message = "Failed to deserialize feature highlights remote config data.",
                cause = exc,
            ),
        )
        // Unlike a null input, which yields an empty map, this fallback leaves the item map null
        // too.
        FeatureHighlightsContentDto(null, null, null, null)
    }

    companion object {
        const val KEY_BUTTON_NEXT = "buttonNext"
        const val KEY_BUTTON_FINISH = "buttonFinish"
        const val KEY_BUTTON_SKIP = "buttonSkip"
        const val KEY_TITLE = "title"
        const val KEY_DETAIL = "detail"
        const val KEY_IMAGE = "image"
        const val KEY_BULLET_IMAGE = "bulletImage"
        const val KEY_BULLET_COLOR = "bulletColor"
        const val KEY_BUTTON_SKIP_VISIBLE = "buttonSkipVisible"
        const val KEY_BULLETS = "bullets"
    }
}
