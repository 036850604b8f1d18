/*
 * Renders a server-driven bullet detail card and routes its clicks. On a larger viewport with a
 * single card, the entries sit side by side in a weighted Row. Otherwise they stack in a Column.
 * The composable owns two remembered states, the dialog flag and the pending URL, and passes them
 * to clickableModifier, onClick and every child entry. An external link is therefore parked in
 * that state and only opened after the warning dialog is confirmed, while any other link goes
 * straight to onUiClickHandler.
 */
package com.eldalix.app.sdui.presentation.component.bulletdetailcard

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.HeaderBulletDetailCardComponentModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.NavigationModel
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.getBulletDetailCardModifier
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.text
import com.eldalix.app.ui.theme.dp_8

const val colorStringLightGrey = "#5F5F5F"
const val colorStringWhite = "#FFFFFF"
const val colorStringBlack = "#333333"

@Composable
fun BulletDetailCardComponent(
    bulletDetailCardComponentModel: BulletDetailCardComponentModel,
    onUiClickHandler: (
        nativeHomeUIComponentType: SDUIComponentTypeEnum,
        componentType: BulletDetailCardSdUiComponentType
    ) -> Unit,
    isMultipleInRow: Boolean = false,
) {
    // Raised only by onClick for an external link and lowered by either dialog button, so it alone
    // decides whether the warning dialog is composed.
    val openAlertDialog = remember { mutableStateOf(false) }
    // Written by onClick before the flag is raised, so the dialog's confirm action always sees the
    // URL of the most recent external click.
    val url = remember { mutableStateOf("") }

    val configuration = LocalConfiguration.current

    if (openAlertDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { openAlertDialog.value = false },
            onConfirmation = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.value))
                if (intent.resolveActivity(context.packageManager) != null) {
                    // Starts the activity only when some app resolves the view intent; otherwise
                    // nothing opens, but the next line still closes the dialog either way.
                    context.startActivity(intent)
                }
                openAlertDialog.value = false
            }
        )
    }
    val context = LocalContext.current
    // Read once at first composition and once more by the LaunchedEffect below; later changes to
    // the accessibility setting are not tracked while the card stays composed.
    val isTalkBackEnabled = remember { mutableStateOf(isAccessibilityEnabled(context)) }

    // With TalkBack on, the card container is not clickable or focusable. Clicks then reach
    // onClick only through the trailing lambda handed to each child entry.
    val bulletDetailCardModifier = if (isTalkBackEnabled.value) {
        Modifier.padding(top = dp_8)
    } else {
        Modifier.clickableModifier(
            bulletDetailCardComponentModel.navigationModel,
            onUiClickHandler,
            bulletDetailCardComponentModel,
            openAlertDialog,
            url,
            SDUIComponentTypeEnum.BulletDetailCard
        )
            .padding(top = dp_8)
    }

    // Keyed on Unit, so it runs once each time the card enters composition.
    LaunchedEffect(Unit) {
        isTalkBackEnabled.value = isAccessibilityEnabled(context)
    }

    // A Row is used only for a single card on a larger viewport; a card sharing its row falls
    // through to the Column even on a wide screen.
    if (isLargerViewport(configuration) && !isMultipleInRow) {
        Row(
            bulletDetailCardModifier
                .semantics(mergeDescendants = false) {}
                .clip(
                    RoundedCornerShape(
                        dimensionResource(
                            id = R.dimen.dimen_size_10dp
                        )
                    )
                )
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Null entries are skipped; the list built by mapNotNull is discarded, so it serves
            // only to emit one Box per non-null entry.
            bulletDetailCardComponentModel.cardDetails?.mapNotNull {
                it?.let {
                    // Weights are relative. A header plus one detail splits the width 45% and 55%.
                    // Two non-header entries get 0.55 each, which is an equal half apiece.
                    Box(
                        modifier = Modifier
                            .weight(
                                if (it is HeaderBulletDetailCardComponentModel) 0.45f
                                else 0.55f,
                            )
                            .fillMaxHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The wrapper drops callbacks whose model is null; in this layout the text
                        // gradient is always on.
                        BulletDetailCardTypeComponent(
                            it,
                            { type, data -> data?.let { model -> onUiClickHandler(type, model) } },
                            openAlertDialog,
                            url,
                            useTextColorGradient = true
                        ) {
                            // Every child routes to the card-level navigationModel, so all entries
                            // of one card lead to the same target.
                            onClick(
                                bulletDetailCardComponentModel.navigationModel,
                                openAlertDialog,
                                url,
                                onUiClickHandler,
                                bulletDetailCardComponentModel,
                                SDUIComponentTypeEnum.BulletDetailCard
                            )
                        }
                    }
                }
            }
        }
    } else {
        // The Column's size and shape come from getBulletDetailCardModifier, driven by the same
        // two flags that chose between Row and Column.
        Column(
            modifier = bulletDetailCardModifier.getBulletDetailCardModifier(
                isMultipleInRow,
                isLargerViewport(configuration)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            bulletDetailCardComponentModel.cardDetails?.forEach {
                // The fifth argument is true only for a standalone card, unlike the Row path,
                // which always passes true.
                BulletDetailCardTypeComponent(
                    it,
                    { type, data -> data?.let { model -> onUiClickHandler(type, model) } },
                    openAlertDialog,
                    url,
                    !isMultipleInRow
                ) {
                    onClick(
                        bulletDetailCardComponentModel.navigationModel,
                        openAlertDialog,
                        url,
                        onUiClickHandler,
                        bulletDetailCardComponentModel,
                        SDUIComponentTypeEnum.BulletDetailCard
                    )
                }
            }
        }
    }
}

/**
 * The receiver is ignored and a fresh Modifier is built, so anything chained before this call is
 * lost; this file only calls it on the bare Modifier.
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clickableModifier(
    navigationModel: NavigationModel?,
    onUiClickHandler: (
        nativeHomeUIComponentType: SDUIComponentTypeEnum,
        componentType: BulletDetailCardSdUiComponentType
    ) -> Unit,
    sdUiComponentType: BulletDetailCardSdUiComponentType,
    openAlertDialog: MutableState<Boolean>,
    url: MutableState<String>,
    nativeHomeUIComponentType: SDUIComponentTypeEnum,
) = Modifier.focusable()
    .clickable {
        onClick(
            navigationModel, openAlertDialog, url,
            onUiClickHandler, sdUiComponentType, nativeHomeUIComponentType
        )
    }

// External links open the warning dialog first; other links go to the click handler.
fun onClick(
    navigationModel: NavigationModel?,
    openAlertDialog: MutableState<Boolean>,
    url: MutableState<String>,
    onUiClickHandler: (
        nativeHomeUIComponentType: SDUIComponentTypeEnum,
        componentType: BulletDetailCardSdUiComponentType
    ) -> Unit,
    sdUiComponentType: BulletDetailCardSdUiComponentType,
    nativeHomeUIComponentType: SDUIComponentTypeEnum,
) {
    // True only when navUrl is non-null, non-empty and isExternalSite is exactly true; a null
    // isExternalSite counts as internal. A null or empty navUrl matches neither branch, so the
    // click does nothing.
    if (navigationModel?.navUrl?.isNotEmpty()
            ?.let { isNavUrlNotEmpty -> isNavUrlNotEmpty && navigationModel.isExternalSite == true } == true
    ) {
        // The URL is stored before the flag is raised, so the dialog composed on the next
        // recomposition reads this value.
        url.value = text(navigationModel.navUrl)
        openAlertDialog.value = true
    } else {
        // An internal link reports the component type and the card model to the handler; the
        // handler, not this function, decides where to navigate.
        if (navigationModel != null && !navigationModel.navUrl.isNullOrEmpty())
            onUiClickHandler.invoke(
                nativeHomeUIComponentType,
                sdUiComponentType
            )
    }
}

const val TEST_TAG_BULLET_DETAIL_CARD = "Bullet-Detail-Card"
