/*
 * Describes the shopping-context configuration as Gson reads it from JSON, with nested UI,
 * trigger, button and web-action DTOs, and renames keys such as enabled to isEnabled.
 */
package com.eldalix.app.android.data.shoppingcontext.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and does not enforce Kotlin nullability, so a missing key leaves
 * even non-nullable properties null; the Boolean? flags let callers tell an absent key from false.
 */
data class ShoppingContextDto(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("analyticsId") val analyticsId: String,
    @SerializedName("pullToRefreshEnabled") val isPullToRefreshEnabled: Boolean?,
    @SerializedName("isButtonsBarVisibleByDefault") val isButtonsBarVisibleByDefault: Boolean?,
    @SerializedName("isJavaScriptButtonsHighlightEnabled") val isJavaScriptButtonsHighlightEnabled: Boolean?,
    @SerializedName("additionalQueryParams") val additionalQueryParams: Map<String, String>?,
    @SerializedName("uiConfig") val uiConfig: ShoppingContextUiConfigDto,
    @SerializedName("buttons") val buttons: List<ShoppingContextButtonDto>?,
    @SerializedName("triggerScheme") val triggerScheme: ShoppingContextTriggerSchemeDto,
    @SerializedName("webActionsScheme") val webActionsScheme: List<ShoppingContextWebActionsSchemeDto>?
)
