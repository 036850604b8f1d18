/*
 * Converts parsed contexts DTOs into the domain config. Disabled contexts are dropped first. Each
 * remaining context then becomes an IntermediateShoppingContext: missing flags get defaults,
 * colours are parsed, buttons are capped at five, and image and web-action URLs are resolved
 * through the base URL repository. Any exception while mapping one context, such as a bad colour
 * or an empty regex list, is reported and removes only that context.
 */
package com.eldalix.app.android.data.shoppingcontext

import android.graphics.Color
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextButtonActionDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextButtonDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextTriggerSchemeDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextUiConfigDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextWebActionsSchemeDto
import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextsConfigDto
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsAnalyticsManager
import com.eldalix.app.android.domain.shoppingcontext.model.IntermediateShoppingContext
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextButton
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextButtonAction
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextTriggerScheme
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextUiConfig
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextWebAction
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextsConfig
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import javax.inject.Inject

class ShoppingContextsConfigMapperImpl @Inject constructor(
    private val analyticsManager: ShoppingContextsAnalyticsManager,
    private val baseUrlRepository: BaseUrlRepository,
) : ShoppingContextsConfigMapper {

    /**
     * Each action subtype carries its own domainUrl, which is read here through a smart cast on
     * the sealed type.
     */
    private fun ShoppingContextButtonActionDto.getDomainUrl(): String? {
        return when (this) {
            is ShoppingContextButtonActionDto.Url -> domainUrl
            is ShoppingContextButtonActionDto.JavaScript -> domainUrl
            is ShoppingContextButtonActionDto.Share -> domainUrl
        }
    }

    /**
     * The action's domainUrl is copied onto the button as well as staying inside the mapped
     * action. This matters because Share keeps no URL of its own in the domain model.
     */
    private fun ShoppingContextButtonDto.toDomainButton() = ShoppingContextButton(
        title = title,
        analyticsId = analyticsId,
        imageUrl = baseUrlRepository.getCompleteURL(imageUrl),
        domainUrl = action.getDomainUrl(),
        action = action.toDomainButtonAction(),
    )

    /**
     * Share maps to a single object with no data, so the DTO's domainUrl survives only on the
     * button's domainUrl field.
     */
    private fun ShoppingContextButtonActionDto.toDomainButtonAction(): ShoppingContextButtonAction {
        return when (this) {
            is ShoppingContextButtonActionDto.Url -> ShoppingContextButtonAction.Url(domainUrl)
            is ShoppingContextButtonActionDto.JavaScript ->
                ShoppingContextButtonAction.JavaScript(javaScript)
            is ShoppingContextButtonActionDto.Share -> ShoppingContextButtonAction.Share
        }
    }

    /**
     * Filtering comes first, so disabled contexts are never validated and never reported. For
     * example, three enabled contexts with one bad header colour produce a list of two.
     */
    private fun Collection<ShoppingContextDto>.toDomainContexts(): List<IntermediateShoppingContext> {
        return this
            .filter { contextDto -> contextDto.isEnabled }
            .mapNotNull { contextDto ->
                try {
                    contextDto.toIntermediateContext()
                } catch (e: Exception) {
                    analyticsManager.reportJsonParseException(e.toString())
                    null
                }
            }
    }

    private fun ShoppingContextTriggerSchemeDto.toDomainTriggerScheme(): ShoppingContextTriggerScheme {
        require(urlRegexes.isNotEmpty()) {
            "Trigger scheme must have at least one url regex (was $urlRegexes)"
        }
        return ShoppingContextTriggerScheme(urlRegexes)
    }

    /**
     * A null title becomes an empty string. Color.parseColor throws IllegalArgumentException for
     * an unrecognised colour string, which discards the whole context.
     */
    private fun ShoppingContextUiConfigDto.toDomainUiConfig(): ShoppingContextUiConfig {
        return ShoppingContextUiConfig(
            title = title.orEmpty(),
            headerColor = Color.parseColor(headerColor),
            headerTextAndBackColor = Color.parseColor(headerTextAndBackColor),
            navigationBarBackgroundColor = Color.parseColor(navigationBarBackgroundColor),
            navigationBarButtonsActiveColor = Color.parseColor(navigationBarButtonsActiveColor),
            navigationBarButtonsInactiveColor = Color.parseColor(navigationBarButtonsInactiveColor),
        )
    }

    /**
     * Keys are the resolved full URLs. If two schemes resolve to the same URL, the later one
     * overwrites the earlier in the map.
     */
    private fun List<ShoppingContextWebActionsSchemeDto>.toDomainWebActionsScheme():
        Map<String, ShoppingContextWebAction> {
        return fold(mutableMapOf()) { map, scheme ->
            map.apply {
                val url = baseUrlRepository.getCompleteURL(scheme.url)
                put(url, scheme.action)
            }
        }
    }

    /**
     * Missing flags default as follows: pull-to-refresh off, buttons bar visible, JavaScript
     * highlight off. Buttons are cut to the first MAX_NAVIGATION_BAR_BUTTONS_NUMBER entries before
     * mapping, so seven configured buttons yield the first five.
     */
    private fun ShoppingContextDto.toIntermediateContext(): IntermediateShoppingContext {
        return IntermediateShoppingContext(
            analyticsId = analyticsId,
            isPullToRefreshEnabled = isPullToRefreshEnabled ?: false,
            isButtonsBarVisibleByDefault = isButtonsBarVisibleByDefault ?: true,
            isJavaScriptButtonsHighlightEnabled = isJavaScriptButtonsHighlightEnabled ?: false,
            additionalQueryParams = additionalQueryParams ?: emptyMap(),
            uiConfig = uiConfig.toDomainUiConfig(),
            buttons = buttons?.take(MAX_NAVIGATION_BAR_BUTTONS_NUMBER)?.map { buttonDto ->
                buttonDto.toDomainButton()
            } ?: emptyList(),
            triggerScheme = triggerScheme.toDomainTriggerScheme(),
            webActionsScheme = webActionsScheme?.toDomainWebActionsScheme() ?: emptyMap(),
        )
    }

    /**
     * Mapping never throws for a single bad context. At worst the result holds an empty contexts
     * list.
     */
    override fun toDomainConfig(contextsConfigDto: ShoppingContextsConfigDto): ShoppingContextsConfig {
        return ShoppingContextsConfig(
            contexts = contextsConfigDto.contexts.toDomainContexts(),
        )
    }

    private companion object {
        const val MAX_NAVIGATION_BAR_BUTTONS_NUMBER = 5
    }
}
