/*
 * Draws a server-driven button inside a rounded card with vertical spacing above and below, and
 * decides what a tap does. The outer composable owns a remembered boolean that it passes down to
 * the content and on to the click function. A tap on an external-site link sets the flag, and the
 * next recomposition shows a warning dialog. Confirming that dialog opens the URL with an
 * ACTION_VIEW intent; any other link with a URL goes to the caller's handler instead. Both dialog
 * outcomes clear the flag so the dialog goes away.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.content

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardButtonComponentModel
import com.eldalix.app.sdui.util.GradientType
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor

@Composable
fun BulletAccordionButton(
    model: BulletDetailCardButtonComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
) {
    // The dialog and the click function share this flag; remember keeps its value across
    // recompositions, so the dialog stays open until one of its callbacks clears it.
    val isWarningEnabled = remember { mutableStateOf(false) }
    if (isWarningEnabled.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(onCancelRequest = {
            isWarningEnabled.value = false
        }, onConfirmation = {
            val navUrl = model.navigationModel?.navUrl
            navUrl?.let {
                // The URL is read when the user confirms, not when the button is tapped, so the
                // dialog opens whatever the model holds at that moment.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navUrl))
                // startActivity throws if no installed app can handle the URI; this check skips
                // the launch quietly in that case, but the flag is still reset so the dialog
                // closes.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            isWarningEnabled.value = false
        })
    }
    Spacer(
        modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_size_24dp)),
    )
    // focusable lets keyboard or D-pad navigation move onto the card.
    Card(
        modifier = Modifier.focusable(),
        shape = (RoundedCornerShape(dimensionResource(id = R.dimen.dimen_size_3dp)))
    ) {
        BulletAccordionButtonContent(
            model = model,
            onUiClickHandler = onUiClickHandler,
            setWarningEnabled = isWarningEnabled
        )
    }
    Spacer(
        modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_size_24dp)),
    )
}

@Composable
private fun BulletAccordionButtonContent(
    model: BulletDetailCardButtonComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    setWarningEnabled: MutableState<Boolean>,
) {
    // A missing or blank gradient colour becomes an empty string, and a missing or blank
    // background falls back to a fixed hex colour; getGradient receives all of these plus the
    // brush style, which defaults to SOLID.
    val gradientColor1 = model.buttonDetails?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: ""
    val gradientColor2 = model.buttonDetails?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: ""
    val fallBackColor = model.buttonDetails?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#005DAB"
    val brushStyle = model.buttonDetails?.backgroundGradientStyle ?: GradientType.SOLID
    Box(
        modifier = Modifier
            .background(
                brush = getGradient(
                    gradientColor1,
                    gradientColor2,
                    fallBackColor,
                    brushStyle,
                    true,
                    hexToColor("#005DAB")
                )
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics drops the child Text's own semantics, so screen readers
                // announce the label once, as a Button, and get an empty description when there is
                // no text.
                contentDescription = model.buttonDetails?.text ?: ""
                role = Role.Button
            }
            .clickable { bulletAccordionButtonOnClicked(setWarningEnabled, onUiClickHandler, model) },
        contentAlignment = Alignment.TopStart
    ) {
        val text = model.buttonDetails?.text ?: ""
        // White is both the default when textColor is null and the fallback passed to hexToColor.
        val textColor = model.buttonDetails?.textColor ?: "#FFFFFF"
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dimen_size_24dp),
                    vertical = dimensionResource(R.dimen.dimen_size_10dp)
                ),
            color = hexToColor(textColor, "#FFFFFF"),
            fontSize = 16.sp,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Center,
        )
    }
}

private fun bulletAccordionButtonOnClicked(
    setWarningEnabled: MutableState<Boolean>,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    buttonModel: BulletDetailCardSdUiComponentType
) {
    // Every call site passes a BulletDetailCardButtonComponentModel, so this cast succeeds there.
    val model = buttonModel as BulletDetailCardButtonComponentModel
    // The external-site check comes first: with isExternalSite true the dialog opens even when
    // navUrl is null. Otherwise the handler runs only when navUrl is non-null, and a null
    // navigationModel makes the tap do nothing.
    if (model.navigationModel?.isExternalSite == true) setWarningEnabled.value = true
    else model.navigationModel?.let { if (it.navUrl != null) onUiClickHandler(SDUIComponentTypeEnum.BulletDetailCardButton, buttonModel) }
}
