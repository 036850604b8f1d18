/*
 * Renders a server-driven program card: a padded card with rounded corners whose header is chosen
 * by the model's image placement, followed by a bottom stripe when it has markdown text. Clicks
 * leave through onUiClickHandler. onMarkdownTextComponentClicked either sets the shared
 * openAlertDialog state or passes the model on to that same handler.
 */
package com.eldalix.app.sdui.presentation.component.programcard.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BottomStripText
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.ad.BottomStripeComponent
import com.eldalix.app.sdui.presentation.component.programcard.header.citi.CitiCardHeaderComponent
import com.eldalix.app.sdui.presentation.component.programcard.header.costcodirect.CostcoDirectHeaderComponent
import com.eldalix.app.sdui.presentation.model.programcard.ProgramCardComponentModel
import com.eldalix.app.sdui.presentation.model.programcard.isExternalNonReferenceLink
import com.eldalix.app.sdui.presentation.model.programcard.isExternalNonReferenceLink

@Composable
fun ProgramCardComponent(
    modifier: Modifier,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType)-> Unit,
    model: ProgramCardComponentModel?,
    isVideoOnExploreTab: MutableState<Boolean>
) {
    val defaultShape = RoundedCornerShape(10.dp)
    Card(
        modifier = modifier
            .padding(
                start = dimensionResource(id = R.dimen.dimen_size_16dp),
                end = dimensionResource(id = R.dimen.dimen_size_16dp)
            )
            .testTag("ad-component"),
        shape = defaultShape
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            ProgramCardComponentView(modifier, model,isVideoOnExploreTab, onUiClickHandler)
            model?.bottomStrip?.let { bottomStrip ->
                if (isValidTopBottomStripe(bottomStrip.bottomStripText) == true) {
                    BottomStripeComponent(
                        modifier = Modifier.fillMaxWidth(),
                        text = bottomStrip.bottomStripText
                    )
                }
            }
        }
    }

}

@Composable
fun ProgramCardComponentView(modifier: Modifier, model: ProgramCardComponentModel?, isVideoOnExploreTab: MutableState<Boolean>, onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit) {
    // Only the exact string "trailing" selects the first header component; any other placement,
    // including a null model, falls back to the second header component.
    if(model?.imagePlacement == "trailing"){
        CitiCardHeaderComponent(modifier, onUiClickHandler, model,null,null,isVideoOnExploreTab)
    }else{
        CostcoDirectHeaderComponent(modifier, onUiClickHandler, model,null,null,isVideoOnExploreTab)
    }
}

@Composable
fun isValidTopBottomStripe(
    bottomStripText: BottomStripText?
): Boolean? = bottomStripText?.markdownText?.isNotEmpty()

fun onMarkdownTextComponentClicked(
    model: ProgramCardComponentModel?,
    openAlertDialog: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit
) {
    model?.let {
        // External non-reference links only set openAlertDialog to true and skip the click
        // handler. Every other model is forwarded as a programCardComponent click, and a null
        // model does nothing.
        if (it.isExternalNonReferenceLink()) {
            openAlertDialog.value = true
        } else {
            onUiClickHandler(SDUIComponentTypeEnum.programCardComponent, it)
        }
    }
}
