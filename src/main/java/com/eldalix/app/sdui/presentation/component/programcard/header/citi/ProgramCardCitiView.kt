/*
 * Draws the clickable Citi card body. The raw model is mapped into a Citi-specific model that
 * supplies the colors, header image URL and header content. Video, caption and thumbnail URLs and
 * alt text are read straight from the raw model. Everything is handed to CitiCardOrientationChange
 * together with the configuration. A tap anywhere on the card goes to
 * onMarkdownTextComponentClicked with the shared dialog state.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header.citi

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToCitiCardComponentModel
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.programcard.header.onMarkdownTextComponentClicked
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.util.getGradient

@Suppress("LongParameterList")
@Composable
fun CitiCardComponent(
    model: ProgramCardComponentModel?,
    configuration: Configuration,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    painter: Painter?,
    isVideoOnExploreTab: MutableState<Boolean>,
) {
    // A null model gives a null mapped model. Every background argument below then becomes null,
    // and getGradient gets only the trailing true flag. The header image URL and header content
    // passed further down are also null.
    val citiCardComponentModel =
        model?.let {
            it.mapToCitiCardComponentModel()
        }
    // mergeDescendants makes accessibility services treat the card and all its children as one
    // node, which matches the single click target added by clickable.
    Column(
        modifier =
            Modifier
                .semantics(mergeDescendants = true) {}
                .background(
                    getGradient(
                        bgGradientColor1 = citiCardComponentModel?.backgroundGradientColor1,
                        bgGradientColor2 = citiCardComponentModel?.backgroundGradientColor2,
                        bgSolidColor = citiCardComponentModel?.backgroundColor,
                        gradientType = citiCardComponentModel?.backgroundGradientStyle,
                        true,
                    ),
                ).clickable {
                    // The raw model, not the mapped one, is passed on here, along with the dialog
                    // state owned by CitiCardHeaderComponent.
                    onMarkdownTextComponentClicked(
                        model,
                        openAlertDialog,
                        onUiClickHandler,
                    )
                },
        verticalArrangement = Arrangement.Top, // vertical arrangement
        horizontalAlignment = Alignment.Start, // horizontal alignment
    ) {
        // Each value is null as soon as any link in the headerImage chain is null.
        val videoUrl = model?.headerImage?.image?.videoUrl
        val ccUrl = model?.headerImage?.image?.ccUrl // ccUrl

        val thumbnailUrl = model?.headerImage?.image?.thumbnailUrl

        val imageAltText = model?.headerImage?.imageAltText

        // imageUrl and headerArray come from the mapped model, while the media URLs and alt text
        // come from the raw model. The painter becomes the placeholder.
        CitiCardOrientationChange(
            configuration = configuration,
            imageUrl = citiCardComponentModel?.headerImageUrl,
            videoUrl = videoUrl,
            ccUrl = ccUrl,
            thumbnailUrl = thumbnailUrl,
            altText = imageAltText,
            placeholderPainter = painter,
            model = model,
            openAlertDialog = openAlertDialog,
            onUiClickHandler = onUiClickHandler,
            headerArray = citiCardComponentModel?.headerContent,
            isVideoOnExploreTab = isVideoOnExploreTab,
        )
    }
}
