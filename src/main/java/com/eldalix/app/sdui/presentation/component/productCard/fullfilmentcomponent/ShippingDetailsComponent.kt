/*
 * Renders a product card's fulfillment section as a column with up to four parts: a statement row
 * (bold title, message, optional image), an address, a digital-delivery link and a shipping-info
 * line. ShippingDetailsComponent derives which parts appear from ShippingDetails and
 * FulfillmentOptions, delegates the statement row to ShippingStatement, and builds the
 * digital-delivery text with buildDigitalDeliveryAnnotatedString, reading the link back from that
 * text's "URL" annotation. Remembered local state drives two overlays: an info bottom sheet filled
 * by tooltip taps inside the message markdown, and an external-site warning dialog opened by the
 * digital link. Closing that dialog sets a flag that moves focus back to the link.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.text.HtmlCompat
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.markdown.parseMarkdown
import com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart.SheetHeader
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ShippingDetails
import com.eldalix.app.sdui.util.ExternalSiteWarningDialogHandler
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.DP_90
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

const val Info = "Info"
/**
 * PICK_UP and TWO_DAY_DELIVERY are matched as substrings of the displayed title to pick the green
 * title colour; TWO_DAY_DELIVERY together with Info also forms the info icon's spoken description.
 */
const val PICK_UP = "Pick-Up:"
const val TWO_DAY_DELIVERY = "2-Day Delivery:"

/**
 * Modal sheet showing markdown text under a header. Both the system dismiss request and the
 * header's close action call onDismiss, so the caller's flag alone decides whether the sheet stays
 * composed. Links are forwarded to navigateToWebView as strings; taps on the whole text and on
 * tooltips do nothing here.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun InfoBottomSheet(
    text: String,
    onDismiss: () -> Unit,
    navigateToWebView: (String) -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = dp_16, topEnd = dp_16),
    ) {
        SheetHeader(androidx.compose.ui.res.stringResource(R.string.information), onDismiss)
        MarkdownTextComponent(
            text = text,
            modifier = androidx.compose.ui.Modifier.padding(dp_16),
            textSize = sp_14,
            textColor = PalletColor.gray20,
            onMarkdownTextComponentClicked = { },
            onTooltipClick = { },
            onLinkClicked = { _, url -> navigateToWebView(url.toString()) }
        )
    }
}

/**
 * Design-time preview with a shipping type, the info icon enabled and pickup unavailable; both
 * icon ids are 0 and the label is empty, so it only exercises the paths these values reach.
 */
@Preview
@Composable
private fun ShipingDetailsComponentPreview() {
    ShippingDetailsComponent(
        modifier = Modifier,
        shippingDetails = ShippingDetails(
            shippingType = FulfillmentType.SHIPPING,
            shippingMessage = "shipping_handling",
            shippingInfo = "delivery_info_fulfillment",
            infoIcon = InfoIconDetails(
                showInfoIcon = true
            )
        ),
        fulfillmentOptions = FulfillmentOptions(
            selectedIcon = 0,
            unSelectedIcon = 0,
            label = "",
            isPickUpAvailable = false
        ),
        navigateToWebView = { },
        onAddressClick = { },
        onInfoIconClick = { }
    )
}

/**
 * Entry point for the section; onAddressClick may be null and is passed through unchanged to the
 * address row.
 */
@Composable
fun ShippingDetailsComponent(
    modifier: Modifier,
    shippingDetails: ShippingDetails,
    fulfillmentOptions: FulfillmentOptions,
    navigateToWebView: (String) -> Unit,
    onAddressClick: (() -> Unit)? = null,
    onInfoIconClick: (InfoIconDetails) -> Unit,
) {

    // infoSheetText is written before showInfoBottomSheet is set, so the sheet opens with the
    // tooltip text that triggered it.
    val showInfoBottomSheet = remember { mutableStateOf(false) }
    val infoSheetText = remember { mutableStateOf("") }

    // These three values are handed to ExternalSiteWarningDialogHandler; openLink writes url and
    // raises the show flag, and the handler's close callback raises
    // closeExternalSiteDialogHasBeenClicked.
    val showExternalSiteBottomSheet = remember { mutableStateOf(false) }
    val closeExternalSiteDialogHasBeenClicked = remember { mutableStateOf(false) }
    val url = remember { mutableStateOf("") }
    val context: Context = LocalContext.current

    // Null when there is no shipping type or when the label returned for it is blank, so the title
    // is skipped rather than drawn as empty text.
    val shippingTypeText =
        shippingDetails.shippingType
            ?.let { PDPStringsUtil.getInstance().getShippingType(it, fulfillmentOptions) }
            ?.takeIf { it.isNotBlank() }
     // The statement row shows when there is a title, a non-blank message, or an image value whose
     // string form is not empty.
     val showShippingStatement =
        (shippingTypeText != null) || !(
            shippingDetails.shippingMessage.isNullOrBlank() &&
                    shippingDetails.sameDayDeliveryImage.toString().isEmpty()
            )
     val showDigitalDeliveryStatement =
        shippingDetails.shippingType == FulfillmentType.DIGITAL
    val showShippingInfo =
        shippingDetails.shippingType == FulfillmentType.TWODAYDELIVERY

    // info icon display
    val hasShippingInfoIcon =
        shippingDetails.infoIcon?.showInfoIcon == true
    // Blank info is turned into null so that a single null check decides whether the info box
    // below is drawn.
    val shippingInfo =
        shippingDetails.shippingInfo?.takeIf { it.isNotBlank() }

    val infoLabel = stringResource(R.string.info)

    val focusManager = LocalFocusManager.current

    // Passed as the dialog's close callback; the flag it sets triggers the focus effect below.
    fun onDialogClosed() {
        closeExternalSiteDialogHasBeenClicked.value = true
    }

    ExternalSiteWarningDialogHandler(showExternalSiteBottomSheet, url) { onDialogClosed() }

    // Attached to the digital-delivery link box, the only target the focus effect moves to.
    val dialogFocusRequester = remember { FocusRequester() }

    // Move focus back to the digital delivery link once the external site dialog is closed
    LaunchedEffect(closeExternalSiteDialogHasBeenClicked.value) {
        // The effect restarts on every change of the flag but acts only when it becomes true.
        // openLink resets it to false, so each later close flips it again and reruns this.
        // Clearing focus first releases whatever currently holds it before the link box asks for
        // it.
        if (closeExternalSiteDialogHasBeenClicked.value) {
            focusManager.clearFocus()
            dialogFocusRequester.requestFocus()
        }
    }

    // The column is focusable itself, in addition to the focusable link box inside it.
    Column(
        modifier = modifier
            .padding(dp_8)
            .focusable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
        ) {

            // The gap below the statement is added only when shipping info follows it.
            if (showShippingStatement) {
                // Tooltip taps in the message markdown store their text and open the info sheet
                // rendered at the end of this function.
                ShippingStatement(shippingTypeText, shippingDetails, fulfillmentOptions,navigateToWebView, onInfoClick = { info ->
                    infoSheetText.value = info
                    showInfoBottomSheet.value = true
                },
                    onInfoIconClick = onInfoIconClick
                )
                if (!shippingDetails.shippingInfo.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(dp_4))
                }
            }


            // The address row appears only when the fulfillment options carry an address.
            fulfillmentOptions.address?.let { address ->
                ShippingAddressDetail(address, onClick = onAddressClick)
            }

            // The link target is recovered from the annotated text rather than read from the model
            // again, so the tapped text and the opened URL come from one builder. Example: message
            // "Your code is ready", title "View" gives "Your code is ready View" with a "URL"
            // annotation over 19..23.
            if (showDigitalDeliveryStatement && !shippingDetails.digitalDeliveryMessage.isNullOrEmpty()) {
                val annotated = buildDigitalDeliveryAnnotatedString(shippingDetails)
                val link = annotated.getStringAnnotations(
                    tag = "URL",
                    start = 0,
                    end = annotated.length
                ).firstOrNull()
                // Empty when the text has no link annotation; openLink then does nothing, so the
                // box is clickable but opens no dialog.
                val destinationUrl = link?.item.orEmpty()
                // Resetting the closed flag before showing the dialog ensures the focus effect
                // sees a false-to-true change after this dialog closes.
                val openLink: () -> Unit = {
                    if (destinationUrl.isNotBlank()) {
                        url.value = destinationUrl
                        closeExternalSiteDialogHasBeenClicked.value = false
                        showExternalSiteBottomSheet.value = true
                    }
                }
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(start = dp_8)
                        .focusRequester(dialogFocusRequester)
                        .focusable()
                        .semantics {
                            // The box is its own traversal group, and the negative index asks
                            // accessibility services to visit it ahead of siblings that keep the
                            // default index 0. focused mirrors the closed flag, and the polite
                            // live region announces changes without interrupting speech.
                            isTraversalGroup = true
                            traversalIndex = -1f
                            role = Role.Button
                            focused = closeExternalSiteDialogHasBeenClicked.value
                            liveRegion = LiveRegionMode.Polite
                        }
                        .clickable(
                            onClickLabel = "Open link",
                            onClick = openLink
                        )
                ) {
                    Text(
                        text = annotated, style = MaterialTheme.typography.bodyMedium.copy(
                            color = PalletColor.gray20, fontSize = sp_14,
                            lineHeight = sp_18,
                            fontFamily = LocalCostcoTypography.current.fontFamily
                        )
                    )
                }
            }

            // clearAndSetSemantics replaces the children's semantics with a single description;
            // with the info icon, the spoken text gains the info label and the box is announced as
            // a button.
            if (!shippingInfo.isNullOrBlank()) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(start = dp_8)
                        .clearAndSetSemantics {
                            if (hasShippingInfoIcon) {
                                contentDescription = shippingInfo + " " + infoLabel
                                role = Role.Button
                            } else {
                                contentDescription = shippingInfo
                            }
                        }
                ) {
                    // Precedence of the three forms: the icon version wins over markdown, which is
                    // used only for digital delivery so its links reach navigateToWebView;
                    // everything else is plain text.
                    if (hasShippingInfoIcon) {
                        InlineIconInTextComponent(
                            iconRes = R.drawable.info_icon,
                            iconDescription = infoLabel,
                            text = shippingInfo,
                            onIconClick = {
                                shippingDetails.infoIcon?.let { onInfoIconClick(it) }
                            },
                            modifier = Modifier.fillMaxWidth()
                        )
                    } else if (showDigitalDeliveryStatement) {
                        MarkdownTextComponent(
                            modifier = Modifier.fillMaxWidth(),
                            text = shippingInfo,
                            textSize = sp_14,
                            textColor = PalletColor.gray20,
                            onMarkdownTextComponentClicked = { },
                            onLinkClicked = { _, url -> navigateToWebView(url.toString()) }
                        )
                    } else {
                        Text(
                            text = shippingInfo,
                            color = PalletColor.gray20,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.regular,
                            lineHeight = sp_18,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }


    // The sheet sits outside the column and is composed only while the flag is true; dismissing
    // clears the flag, which removes it.
    if (showInfoBottomSheet.value) {
        InfoBottomSheet(
            text = infoSheetText.value,
            onDismiss = { showInfoBottomSheet.value = false },
            navigateToWebView = navigateToWebView
        )
    }
}

/**
 * Draws the title, the message in one of three forms, and an optional image in a single row.
 */
@Composable
private fun ShippingStatement(
    title: String?,
    shippingDetails: ShippingDetails,
    fulfillmentOptions: FulfillmentOptions,
    navigateToWebView: (String) -> Unit,
    onInfoClick: (String) -> Unit,
    onInfoIconClick: (InfoIconDetails) -> Unit,
) {
    val shippingType = shippingDetails.shippingType
    val isPickupAvailable = fulfillmentOptions.isPickUpAvailable
    // Two-day delivery always takes the inline-icon form, before any other branch is tried.
    val showiconStatement = shippingDetails.shippingType == FulfillmentType.TWODAYDELIVERY
    // False only when the type is BOPIW, MDO or STW and pickup is available; in that case the
    // message becomes bold plain text.
    val showShippingMessage =
        !(shippingType in listOf(
            FulfillmentType.BOPIW,
            FulfillmentType.MDO,
            FulfillmentType.STW
        ) && isPickupAvailable)

    // Used for the markdown message and its links, not for the title, which keeps
    // Color.Unspecified. Example: the title "2-Day Delivery: Tomorrow" contains TWO_DAY_DELIVERY,
    // which gives green40.
    val titleColor = when {
        title?.contains(TWO_DAY_DELIVERY) == true || title?.contains(PICK_UP) == true -> PalletColor.green40
        else -> PalletColor.gray20

    }


    // Used only by the plain-text branch, which is reached only for BOPIW, MDO or STW, so in
    // practice it is always green40 there.
    val message_color = when (shippingType) {
        FulfillmentType.BOPIW,
        FulfillmentType.MDO,
        FulfillmentType.STW -> PalletColor.green40

        else -> PalletColor.gray20
    }
    
    // Markdown is converted to HTML and then to plain text; the result feeds the title's spoken
    // description and the two-day statement, while the other branches receive the raw message.
    val shippingMessage = shippingDetails.shippingMessage
        ?.let { parseMarkdown(it) }
        ?.takeIf { it.isNotBlank() }
        ?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }

    val poweredByInstacartLabel = stringResource(R.string.ally_Powered_by_Instacart)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dp_8),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title's content description joins the title with the plain message so both are read
        // together.
        title?.let {
            Text(
                modifier = Modifier.semantics { contentDescription = "$title $shippingMessage" },
                text = it,
                color = Color.Unspecified,
                fontSize = sp_14,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_18
            )
            Spacer(modifier = Modifier.width(dp_4))
        }
        // The raw message decides whether anything is drawn; a message that becomes blank after
        // parsing still shows here, as an empty statement in the two-day case.
        shippingDetails.shippingMessage?.takeIf { it.isNotBlank() }?.let { message ->
            if (showiconStatement) {
                val statement = shippingMessage?:""
                InlineIconInTextComponent(
                    R.drawable.info_icon,
                    "$TWO_DAY_DELIVERY $Info",
                    statement,
                    true,
                    onIconClick = {
                        shippingDetails.infoIcon?.let { onInfoIconClick(it) }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            } else if (showShippingMessage) {
                MarkdownTextComponent(
                    text = message,
                    textSize = sp_14,
                    textColor = titleColor,
                    linkColor = titleColor,
                    onMarkdownTextComponentClicked = { },
                    onLinkClicked = { _, url -> navigateToWebView(url.toString()) },
                    onTooltipClick = onInfoClick
                )
            } else {
                Text(
                    text = message,
                    color =  message_color,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_18
                )
            }
        }

        // The value's string form is tested for emptiness and the value itself is used as a
        // drawable id; the fixed 90×24 size is stretched to fit with FillBounds.
        shippingDetails.sameDayDeliveryImage
            ?.takeIf { it.toString().isNotEmpty() }
            ?.let { imageRes ->
                Spacer(modifier = Modifier.width(dp_4))
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = poweredByInstacartLabel,
                    modifier = Modifier
                        .width(DP_90)
                        .height(dp_24),
                    contentScale = ContentScale.FillBounds,
                )
            }
    }
}

/**
 * Reads only the first digital-delivery entry and returns an empty string when the details, the
 * list or that entry are missing.
 */
@Composable
fun buildDigitalDeliveryAnnotatedString(shippingDetails: ShippingDetails?): AnnotatedString {
    val message = shippingDetails?.digitalDeliveryMessage?.getOrNull(0)?.message.orEmpty()
    val linkTitle = shippingDetails?.digitalDeliveryMessage?.getOrNull(0)?.linkTitle
    val linkAddress = shippingDetails?.digitalDeliveryMessage?.getOrNull(0)?.linkAddress

    return buildAnnotatedString {
        if (message.isNotBlank()) {
            // Trailing whitespace is trimmed, but the space check further down looks at the
            // untrimmed message.
            append(message.trimEnd())
        }

        // A link is added only when both its title and its address are non-blank; otherwise the
        // result is just the message.
        if (!linkTitle.isNullOrBlank() && !linkAddress.isNullOrBlank()) {
            if (!message.endsWith(" ")) append(" ")

            // The span bounds come from the builder's length before and after appending, so the
            // style and the annotation cover exactly the link title.
            val start = length
            append(linkTitle)
            val end = length

            addStyle(
                style = SpanStyle(
                    color = PalletColor.costcoBlue,
                    textDecoration = TextDecoration.Underline
                ),
                start = start,
                end = end
            )
            // The "URL" tag must match the lookup in ShippingDetailsComponent, or no URL is found
            // and the link does nothing.
            addStringAnnotation(tag = "URL", annotation = linkAddress, start = start, end = end)
        }
    }
}
