/*
 * Chooses a landscape or portrait header layout for the card from the device configuration and the
 * header config's content alignment. It pulls the video, caption, thumbnail and alt-text fields
 * from the model's header image and forwards them with the caller's logo values. The dialog flag
 * and video flag states are passed through unchanged, so the child layouts change the same state
 * the caller holds. A null model, config or image only makes the derived values null and never
 * stops a layout from rendering.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

import com.eldalix.app.sdui.contentstack.model.common.HeaderContent
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.headerAlignment
import com.eldalix.app.sdui.util.isExtraLargerViewport
import com.eldalix.app.sdui.util.isLargerViewport

@Composable
fun CostcoDirectOrientationChange(
    configuration: Configuration,
    imageUrl: String?,
    logoUrl: String?,
    logoAltText: String?,
    logoHeight: Dp,
    logoWidth: Dp,
    painter: Painter?,
    model: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    list: List<HeaderContent>?,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    isVideoOnExploreTab: MutableState<Boolean>
) {
    val headerConfig = model?.headerConfig
    // This resolved alignment reaches only the portrait layout; the landscape layout gets just the
    // isCentered flag.
    val alignment = headerAlignment(headerConfig?.contentAlignment)
    // Exact, case-sensitive match, so a value such as "Left" or a null config counts as not left.
    val isLeft = headerConfig?.contentAlignment == "left"
    // The layouts get the negation, so isCentered is true for every contentAlignment except
    // exactly "left", including null.
    val isCentered = !isLeft
    val hasLargerViewPort = isLargerViewport(configuration)
    val hasExtraLargerViewPort = isExtraLargerViewport(configuration)
    // Each of these is null when the model, headerImage or image is null, and the layouts receive
    // them as-is.
    val videoUrl = model?.headerImage?.image?.videoUrl
    val ccUrl = model?.headerImage?.image?.ccUrl
    val thumbnailUrl = model?.headerImage?.image?.thumbnailUrl
    val imageAltText = model?.headerImage?.imageAltText

    // Landscape needs both a larger or extra-larger viewport and "left" alignment; all other cases
    // go to portrait.
    when {
        (hasLargerViewPort || hasExtraLargerViewPort) && isLeft -> {
            // isCentered is always false in this branch, because the branch requires isLeft.
            CostcoDirectLandscapeLayout(
                configuration = configuration,
                isCentered = isCentered,
                imageUrl = imageUrl,
                videoUrl = videoUrl,
                ccUrl = ccUrl,
                altText = imageAltText,
                thumbnailUrl = thumbnailUrl,
                logoUrl = logoUrl,
                logoAltText = logoAltText,
                height = logoHeight,
                width = logoWidth,
                painter = painter,
                model = model,
                openAlertDialog = openAlertDialog,
                onUiClickHandler = onUiClickHandler,
                contents = list,
                isVideoOnExploreTab = isVideoOnExploreTab
            )
        }

        else -> {
            // This branch can still get isCentered false. For example, "left" alignment on a
            // viewport that is neither larger nor extra-larger lands here with isCentered false.
            // The click lambda drops calls whose data is null and forwards only non-null data to
            // the caller's handler.
            CostcoDirectPortraitLayout(
                configuration = configuration,
                isCentered = isCentered,
                contentAlignment = alignment,
                imageUrl = imageUrl,
                videoUrl = videoUrl,
                ccUrl = ccUrl,
                altText = imageAltText,
                thumbnailUrl = thumbnailUrl,
                bottomImageUrl = logoUrl,
                bottomImageContentDescription = logoAltText,
                height = logoHeight,
                width = logoWidth,
                painter = painter,
                model = model,
                openAlertDialog = openAlertDialog,
                onUiClickHandler = { type, data -> data?.let { onUiClickHandler(type, it) } },
                headerContents = list,
                isVideoOnExploreTab = isVideoOnExploreTab
            )
        }
    }
}
