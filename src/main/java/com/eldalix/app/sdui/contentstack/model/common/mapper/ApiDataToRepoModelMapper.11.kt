package com.eldalix.app.sdui.contentstack.model.common.mapper

import androidx.annotation.VisibleForTesting
import com.eldalix.app.sdui.contentstack.model.common.BackgroundGradientColor
import com.eldalix.app.sdui.contentstack.model.common.ButtonConfig
import com.eldalix.app.sdui.contentstack.model.common.ButtonSet
import com.eldalix.app.sdui.contentstack.model.common.ButtonSetRef
import com.eldalix.app.sdui.contentstack.model.common.Color
import com.eldalix.app.sdui.contentstack.model.common.ComponentSize
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonConfigRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ButtonSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto
import com.eldalix.app.sdui.contentstack.model.common.screen.HeadingComponentModel
import com.eldalix.app.sdui.presentation.component.adset.featurehighlightcardv2.featurehighlightcardenum.FeatureHighlightCardGradientType
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardContentAlignment

/**
 * Maps a [ButtonConfig] from the API data layer to a [ButtonConfigRepoModel] for the repository layer.
 * Extracts and converts text, colors, gradients, and other configuration properties.
 *
 * @receiver The [ButtonConfig] object to map.
 * @return [ButtonConfigRepoModel] with all properties mapped.
 */
fun ButtonConfig.mapToButtonConfigRepoModel(): ButtonConfigRepoModel {
    // When textAndUrl is null, title, href, externalSite, pageId and contentTypeUid all map to
    // null.
    val title = textAndUrl?.title
    val href = textAndUrl?.href
    val externalSite = textAndUrl?.externalSite
    val backgroundColor = colorConfig?.backgroundColor?.hex
    val backgroundGradientColor =
        colorConfig?.backgroundGradientColor?.let { mapToSubColor(it) }
    val backgroundGradientStyle =
        colorConfig?.backgroundGradientStyle?.let {
            FeatureHighlightCardGradientType.fromString(
                it
            )
        }
    val textColor = colorConfig?.textColor?.hex
    val pageId = textAndUrl?.pageID
    val contentTypeUid = textAndUrl?.contentTypeUid
    // A missing textAndUrl or referenceLink becomes false, so the repo model always gets a
    // non-null flag.
    val referenceLink = textAndUrl?.referenceLink ?: false


    return ButtonConfigRepoModel(
        title = title,
        href = href,
        externalSite = externalSite,
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor,
        backgroundGradientStyle = backgroundGradientStyle,
        textColor = textColor,
        pageId = pageId,
        contentTypeUid = contentTypeUid,
        referenceLink = referenceLink
    )
}

/**
 * Maps a [ButtonConfig] from the API data layer to a [ButtonConfigRepoModel] for the repository layer.
 * Extracts and converts text, colors, gradients, and other configuration properties.
 *
 * @receiver The [ButtonConfig] object to map.
 * @return [ButtonConfigRepoModel] with all properties mapped.
 */
internal fun ButtonConfig.mapToButtonGroupRepoModel(): ButtonConfigRepoModel {
    // Unlike mapToButtonConfigRepoModel, a missing gradient style here falls back to NO_BACKGROUND
    // instead of staying null.
    return ButtonConfigRepoModel(
        title = textAndUrl?.title,
        href = textAndUrl?.href,
        externalSite = textAndUrl?.externalSite,
        backgroundColor = colorConfig?.backgroundColor?.hex,
        backgroundGradientStyle = colorConfig?.backgroundGradientStyle?.let {
            FeatureHighlightCardGradientType.fromString(
                it
            )
        }
            ?: FeatureHighlightCardGradientType.NO_BACKGROUND,
        textColor = colorConfig?.textColor?.hex,
        backgroundGradientColor = colorConfig?.backgroundGradientColor?.let {
            // Copies both gradient colors into a new BackgroundGradientColor as they are, rather
            // than going through mapToSubColor.
            BackgroundGradientColor(
                color1 = it.color1,
                color2 = it.color2
            )
        },
        pageId = textAndUrl?.pageID,
        contentTypeUid = textAndUrl?.contentTypeUid,
        referenceLink = textAndUrl?.referenceLink ?: false
    )
}

/**
 * Maps a [ButtonSet] from the API data layer to a [ButtonRepoModel] for the repository layer.
 * Maps button text, URL, external site flag, and privacy settings.
 *
 * @receiver The [ButtonSet] object to map.
 * @return [ButtonRepoModel] with all button properties mapped.
 */
fun ButtonSet.mapToButtonRepoModel(): ButtonRepoModel {
    // Every field is copied as nullable, including referenceLink, which here gets no false
    // default.
    return ButtonRepoModel(
        title = buttonLabelAndUrl?.title,
        url = buttonLabelAndUrl?.url,
        externalSite = buttonLabelAndUrl?.externalSite,
        disableThirdPartyTracking = privacyToggle?.disableThirdPartyTracking,
        uid = metadata?.uid,
        contentTypeUid = buttonLabelAndUrl?.contentTypeUid,
        referenceLink = buttonLabelAndUrl?.referenceLink,
        pageId = buttonLabelAndUrl?.pageID
        )

}

/**
 * Maps a [ButtonSetRef] from the API data layer to a [ButtonSetRepoModel] for the repository layer.
 * Maps all button set properties including text color, background gradients, button list, and section heading.
 *
 * @receiver The [ButtonSetRef] object to map.
 * @return [ButtonSetRepoModel] with all button set properties mapped.
 */
fun ButtonSetRef.mapToButtonSetRepoModel(): ButtonSetRepoModel {
    // contentTypeUid, referenceLink and pageId come from sectionHeading, not from the buttons, so
    // all three are null when there is no heading.
    return ButtonSetRepoModel(
        id = uId,
        inProgress = isInProgress,
        buttonTextColor = buttonTextColor?.hex,
        enableDynamicButtonSetBasedOnSearchResult = enableDynamicButtonSetBasedOnSearchResult,
        backgroundColor = buttonBackgroundColor?.backgroundColor?.hex,
        backgroundGradientColor1 = buttonBackgroundColor?.backgroundGradientColor?.color1?.hex,
        backgroundGradientColor2 = buttonBackgroundColor?.backgroundGradientColor?.color2?.hex,
        backgroundGradientStyle = buttonBackgroundColor?.backgroundGradientStyle?.let {
            mapGradientStyle(
                it
            )
        },
        buttonsList = buttonsList?.map { it.mapToButtonRepoModel() },
        sectionHeading = sectionHeading?.let {
            HeadingComponentModel(it.title, it.url, it.externalSite)
        },
        contentTypeUid = sectionHeading?.contentTypeUid,
        referenceLink = sectionHeading?.referenceLink,
        pageId = sectionHeading?.pageID
    )
}

/**
 * Maps a [Color] from the API data layer, specifically handling gradient colors.
 * Preserves the structure while mapping nested gradient color data.
 *
 * @receiver The [Color] object to map.
 * @return A new [Color] instance with mapped gradient colors.
 */
fun Color.mapToColor(): Color {
    // Only the gradient colors are re-mapped. The plain color, style and text color are passed
    // through unchanged.
    return Color(
        backgroundColor = backgroundColor,
        backgroundGradientColor = backgroundGradientColor?.let { mapToSubColor(it) },
        backgroundGradientStyle = backgroundGradientStyle,
        textColor = textColor
    )
}

/**
 * Maps a [ComponentSize] to a [ComponentSizeDto].
 *
 * @param componentSize The [ComponentSize] object to map (can be null).
 * @return A [com.eldalix.app.sdui.contentstack.model.common.screen.ComponentSizeDto] or null if input is null.
 */
@VisibleForTesting
fun mapToComponentSizeDto(componentSize: ComponentSize?): ComponentSizeDto? {
    // A null size maps to null rather than to a DTO of null fields.
    return componentSize?.let {
        ComponentSizeDto(
            adType = it.adType,
            defaultAspectRatio = it.defaultAspectRatio,
            enableMobileAspectRatio = it.enableMobileAspectRatio,
            mobileAspectRatio = it.mobileAspectRatio
        )
    }
}


private fun mapToContentAlignment(alignment: String?): BulletDetailCardContentAlignment {
    // Only the exact lowercase "left" gives LEFT. Null, "Left" and any other value all give
    // CENTER.
    return when (alignment) {
        "left" -> BulletDetailCardContentAlignment.LEFT
        else -> BulletDetailCardContentAlignment.CENTER
    }
}
