/*
 * Draws one tile of a category ad set: an image with a bold title and an optional regular-weight
 * subtitle, either laid over a square image or stacked beneath it, with the whole tile exposed as
 * a single accessible button. The image size is the caller's sizeDp or, failing that,
 * circledDimenSize's result from the screen configuration. That same size sets the image, the tile
 * width and the width of the stacked text. A tap goes to onCategoryClick, which is handed the
 * dialog flag and a forwarder to onUiClickHandler. While that flag is true, an external-site
 * warning dialog is shown, and confirming it may open the item's navigation URL in another app.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.adsetcategory

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ImageFormFactor
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.CircularImageComponent
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_32
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8

/**
 * Every read of item goes through a safe call, so a null item still draws the stacked layout with
 * a CIRCULAR image slot. The alignment parameter is used only by the overlay box, and horizontal
 * only aligns the title and subtitle texts.
 */
@Composable
fun CategoryItemComponent(
    modifier: Modifier,
    dataAdSet: AdSetCategoryComponentModel,
    item: AdSetCategoryItemComponentModel?,
    placeholder: String?,
    onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
    alignment: Alignment = Alignment.Center,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    sizeDp: Dp? = null
) {
    // The configuration feeds both the fallback image size and every getTextSize call, so the tile
    // resizes with the screen.
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Plain remember keeps the flag only while this call stays in the composition, so an open
    // dialog closes again if the activity is recreated.
    val ctaDialog = remember { mutableStateOf(false) }

    if (ctaDialog.value) {
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                ctaDialog.value = false
            },
            onConfirmation = {
                item?.navigationUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting the intent only when some activity resolves it avoids the exception
                    // Android throws when no app can handle the URL. The flag is cleared
                    // afterwards either way, so the dialog closes even when nothing opens.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                ctaDialog.value = false
            }
        )
    }

    // An explicit size wins over the size derived from the screen configuration
    val breakPoint = sizeDp ?: circledDimenSize(configuration, dataAdSet)
    // A null adSetStyle makes the safe-call chain compare null with "static", which is false, so a
    // missing style is treated like any non-static style.
    val modifierIcon = if (!dataAdSet.adSetStyle?.lowercase().equals("static")) {
        modifier.then(
            if (item?.imageFormFactor == ImageFormFactor.SQUARE) {
                // Square images take the caller's modifier plus full width, so the tile stretches
                // to its slot instead of using the computed size.
                modifier.fillMaxWidth()
            } else {
                // Other form factors get a fixed width 32dp wider than the image, for example an
                // 80dp image gives a 112dp tile.
                Modifier.width(width = breakPoint + dp_32)
            }
        )
    } else {
        // Static sets ignore the caller's modifier entirely and always fill the available width.
        Modifier.fillMaxWidth()
    }

    // This modifier goes on the outer column, so the whole tile is one click target. Because the
    // padding comes after clickable, the 16dp top and 8dp bottom padding is inside the touch area.
    val modifierText = Modifier
        .focusable()
        .clickable {
            // The forwarder calls onUiClickHandler only when the model it receives is non-null, so
            // a null model makes the click do nothing downstream.
            onCategoryClick(ctaDialog, item) { type, model -> model?.let { onUiClickHandler(type, it) } }
        }
        .absolutePadding(top = 16.dp, bottom = 8.dp)
        .semantics(mergeDescendants = true) {}
        .clearAndSetSemantics {
            // Clearing the child semantics replaces whatever the image and texts would announce
            // with this one description and the Button role.
            contentDescription = text(item?.accessibilityString)
            role = Role.Button
        }

    Column(
        modifier = modifierText,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a square image whose placement type is exactly "overlay" (case-sensitive here,
        // unlike the style check above) uses the overlay layout. Every other combination falls to
        // the stacked branch.
        if (item?.imageFormFactor == ImageFormFactor.SQUARE &&
            item?.contentPlacementType == "overlay"
        ) {
            // Inside this branch item has been smart-cast to non-null, which is why the image call
            // below reads its fields directly.
            Box(modifier = modifierIcon, contentAlignment = alignment) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    CircularImageComponent(
                        imageUrl = item.foregroundImageUrl,
                        backgroundHex = placeholder,
                        size = breakPoint,
                        contentScale = ContentScale.Crop,
                        formFactor = item.imageFormFactor
                    )
                }
                // The title strip is pinned to the bottom of the image, and its gradient runs from
                // transparent to gray so the white title stays readable. The bottom corners are
                // rounded by 4dp.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color.Transparent, Color.Gray)
                            ),
                            shape = RoundedCornerShape(
                                bottomStart = dp_4,
                                bottomEnd = dp_4
                            )
                        ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title strip stays in place but stays empty when the title text is empty,
                    // so no padded block is drawn over the image.
                    if (text(item?.categoryTitle).isNotEmpty()) {
                        Text(
                            text = text(item?.categoryTitle),
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .align(horizontal)
                                .padding(dp_8),
                            color = hexToColor("#FFFFFF"),
                            fontSize = getTextSize(14, 16, configuration),
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            style = TextStyle(hyphens = Hyphens.Auto)
                        )
                    }
                }
            }
        } else {
            // The stacked layout puts the image, a 12dp gap, then the title and subtitle in one
            // column, at the tile width chosen above.
            Column(
                modifier = modifierIcon.wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null item falls back to the circular form factor, so the image slot keeps its
                // shape when there is no data.
                CircularImageComponent(
                    imageUrl = item?.foregroundImageUrl,
                    backgroundHex = placeholder,
                    size = breakPoint,
                    contentScale = ContentScale.Crop,
                    formFactor = item?.imageFormFactor ?: ImageFormFactor.CIRCULAR
                )
                Spacer(modifier = Modifier.height(dp_12))

                if (text(item?.categoryTitle).isNotEmpty()) {
                    // Limiting the text to the image width makes long titles wrap under the image.
                    // Automatic hyphenation lets long words break instead of overflowing that
                    // width.
                    Text(
                        text = text(item?.categoryTitle),
                        modifier = Modifier
                            .width(breakPoint)
                            .wrapContentHeight()
                            .align(horizontal),
                        color = PalletColor.gray20,
                        fontSize = getTextSize(14, 16, configuration),
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.5.em,
                        style = TextStyle(hyphens = Hyphens.Auto)
                    )
                }
                // The subtitle is drawn only when its text is non-empty. It matches the title's
                // size and line height but uses regular weight.
                if (text(item?.categorySubTitle).isNotEmpty()) {
                    Text(
                        text = text(item?.categorySubTitle),
                        modifier = Modifier
                            .width(breakPoint)
                            .wrapContentHeight()
                            .align(horizontal),
                        color = PalletColor.gray20,
                        fontSize = getTextSize(14, 16, configuration),
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 1.5.em,
                        style = TextStyle(hyphens = Hyphens.Auto)
                    )
                }
            }
        }
    }
}
