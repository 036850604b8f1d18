/*
 * Draws the Costco Direct program card header as a column whose background brush uses colors and a
 * gradient style mapped from the program card model. A click anywhere on the column goes through
 * onMarkdownTextComponentClicked with the caller's dialog flag and click handler. The column's
 * content is handed to CostcoDirectOrientationChange with the current configuration, the header
 * image URL, the mapped inline logo and alt text, fixed logo dimensions and the mapped header
 * content list. The dialog and video flags are passed as shared MutableState, so values written
 * further down are visible to the caller.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToCostcoDirectHeaderComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.programcard.header.onMarkdownTextComponentClicked
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.getGradient

@Composable
fun CostcoDirectCardComponent(
    model: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    painter: Painter?,
    isVideoOnExploreTab: MutableState<Boolean>
) {
    val configuration = LocalConfiguration.current
    // A null model gives a null mapping, so every header field below, including the background
    // colors and the content list, is passed on as null.
    val headerDetail = model?.let { it.mapToCostcoDirectHeaderComponentModel() }
    // The large header image URL is read straight from the model, not from the mapped header
    // detail, so it does not depend on the mapper.
    val headerImageState = model?.headerImage?.image?.imageUrl
    Column(
        modifier = Modifier
            .background(
                brush = getGradient(
                    bgGradientColor1 = headerDetail?.backgroundGradientColor1,
                    bgGradientColor2 = headerDetail?.backgroundGradientColor2,
                    bgSolidColor = headerDetail?.backgroundColor,
                    gradientType = headerDetail?.backgroundGradientStyle,
                    useDefaultRadialGradient = true
                )
            )
            .clickable {
                onMarkdownTextComponentClicked(model, openAlertDialog, onUiClickHandler)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val logoHeight = dimensionResource(R.dimen.program_card_dimen_size_20)
        CostcoDirectOrientationChange(
            configuration = configuration,
            imageUrl = headerImageState,
            logoUrl = headerDetail?.headerInlineImage,
            logoAltText = headerDetail?.headerInlineImageAltText,
            logoHeight = logoHeight,
            logoWidth = dimensionResource(R.dimen.program_card_bottom_image_size_portrait),
            painter = painter,
            model = model,
            openAlertDialog = openAlertDialog,
            list = headerDetail?.headerContent,
            onUiClickHandler = onUiClickHandler,
            isVideoOnExploreTab = isVideoOnExploreTab
        )
    }
}
