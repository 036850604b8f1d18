/*
 * Renders a gas price card in Compose in three layouts, all drawn with white text. The regular
 * layout puts the title beside one row of regular, premium and diesel prices. The extra layout
 * adds ethanol and lets the prices wrap onto new lines. The closed layout shows a closed badge
 * instead of prices. Each non-null price goes through ShowGasPriceTools, which shrinks and raises
 * the last character and merges the price and label into one accessibility node. The info icons
 * only call dialog(true), so the caller has to keep that flag, pass it to GasPriceDialog and clear
 * it in closeDialog.
 */
package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Puts the title, info icon and optional details on the left and the prices on the right, each
 * price spaced apart across the full width. A null price is skipped entirely. Premium and diesel
 * always draw a divider before themselves, so with only diesel present the row begins with a
 * divider.
 */
@Composable
fun DisplayGasPreviewToolsRegular(
    regularPrice: String?,
    premiumPrice: String?,
    dieselPrice: String?,
    extraDetails: String?,
    dialog: (Boolean) -> Unit
) {
    // IntrinsicSize.Min gives the row a finite height equal to its tallest child, which the price
    // row's fillMaxHeight and the dividers then stretch to match. Without it, fillMaxHeight would
    // have no bounded height to fill.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // As a traversal group, the title, icon and details are read together before any price.
        Column(
            modifier = Modifier.semantics { isTraversalGroup = true },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(end = 8.dp), horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.Gas),
                    modifier = Modifier
                        .padding(top = 4.dp, end = 4.dp, bottom = 2.dp)
                        .height(IntrinsicSize.Min),
                    color = PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    style = MaterialTheme.typography.titleSmall,
                )

                // The click only ever reports true, so nothing here closes the dialog.
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_infof),
                    contentDescription = "Info",
                    modifier = Modifier
                        .clickable {
                            dialog(true)
                        }
                        .size(16.dp))
            }
            // When extraDetails is null the annotated string is empty, but the Text below is still
            // composed, so it still takes up space in the layout.
            val text = buildAnnotatedString {

                extraDetails?.let {
                    withStyle(style = SpanStyle(color = PalletColor.white)) {
                        append(
                            extraDetails
                        )
                    }
                }
            }
            Text(
                text = text,
                style = TextStyle(
                    color = PalletColor.white,
                    fontSize = 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.sp
                )
            )
        }
        // fillMaxHeight works here because the parent Row's height is pinned by IntrinsicSize.Min,
        // and each ShowGasPriceTools column fills that same height.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .semantics {
                    isTraversalGroup = true
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Prices are shown in a fixed order: regular, then premium, then diesel.
            regularPrice?.let {
                ShowGasPriceTools(regularPrice, stringResource(R.string.Gas_Price_Gas_Regular))
            }
            premiumPrice?.let {
                VerticalDivider(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .alpha(0.2f)
                        .fillMaxHeight(),
                    color = PalletColor.white
                )
                ShowGasPriceTools(premiumPrice, stringResource(R.string.Gas_Price_Gas_Premium))
            }
            dieselPrice?.let {
                VerticalDivider(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .alpha(0.2f)
                        .fillMaxHeight(),
                    color = PalletColor.white
                )
                ShowGasPriceTools(dieselPrice, stringResource(R.string.Gas_Price_Gas_Diesel))
            }
        }
    }
}


/**
 * Puts the title, icon and details on one line, with the prices below in a FlowRow that moves any
 * price that no longer fits onto a new line. Ethanol is shown last, after diesel, even though it
 * is the second parameter.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DisplayGasPreviewToolsExtra(
    regularPrice: String?,
    ethanolPrice: String?,
    premiumPrice: String?,
    dieselPrice: String?,
    extraDetails: String?,
    dialog: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.Gas),
                    modifier = Modifier.padding(end = 4.dp),
                    style = TextStyle(
                        color = PalletColor.white,
                        fontSize = 14.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp
                    )
                )
                Image(imageVector = ImageVector.vectorResource(id = R.drawable.ic_infof),
                    contentDescription = "Info",
                    modifier = Modifier
                        .clickable {
                            dialog(true)
                        }
                        .size(16.dp))
                // The leading space separates the details from the icon, since neither has end
                // padding here.
                val text = buildAnnotatedString {

                    extraDetails?.let {
                        withStyle(style = SpanStyle(color = PalletColor.white)) {
                            append(
                                " " + extraDetails
                            )
                        }
                    }
                }
                Text(
                    text = text, style = TextStyle(
                        color = PalletColor.white,
                        fontSize = 12.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Start,
                        lineHeight = 16.sp
                    )
                )
            }
        }
        // Each divider and its price share one child Row, so the FlowRow wraps them as a unit and
        // a divider is never left at the end of a line apart from its price.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { isTraversalGroup = true }
        ) {
            regularPrice?.let {
                ShowGasPriceTools(regularPrice, stringResource(R.string.Gas_Price_Gas_Regular))
            }
            premiumPrice?.let {
                // The intrinsic height gives ShowGasPriceTools' fillMaxHeight and the divider a
                // bounded height to stretch to. The minimum intrinsic width shrinks the pair to
                // its narrowest form, where a text can break at each word.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .width(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    VerticalDivider(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp)
                            .alpha(0.2f)
                            .fillMaxHeight(),
                        color = PalletColor.white
                    )
                    ShowGasPriceTools(premiumPrice, stringResource(R.string.Gas_Price_Gas_Premium))
                }
            }
            dieselPrice?.let {
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .width(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    VerticalDivider(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp)
                            .alpha(0.2f)
                            .fillMaxHeight(),
                        color = PalletColor.white
                    )
                    ShowGasPriceTools(dieselPrice, stringResource(R.string.Gas_Price_Gas_Diesel))
                }
            }
            ethanolPrice?.let {
                // Unlike premium and diesel, the ethanol pair uses IntrinsicSize.Max width, which
                // sizes the text to its full single-line width so the ethanol label is not broken
                // across words.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .width(IntrinsicSize.Max),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    VerticalDivider(
                        modifier = Modifier
                            .padding(start = 4.dp, end = 4.dp)
                            .alpha(0.2f)
                            .fillMaxHeight(),
                        color = PalletColor.white
                    )
                    ShowGasPriceTools(ethanolPrice, stringResource(R.string.Gas_Price_Gas_Ethanol))
                }
            }

        }
    }
}


/**
 * Draws one price cell, with the price on top and the label below, both centered. price must hold
 * at least one character, because its last character is split off.
 */
@Composable
fun ShowGasPriceTools(
    price: String,
    label: String
) {
    // This text is used only in the spoken description and is never drawn.
    val galllonTxt = stringResource(R.string.a_gallon)
    // clearAndSetSemantics discards the child Texts' semantics, so a screen reader hears one
    // button whose description is the price, the a_gallon string and the label, joined by spaces.
    // The small last character therefore changes only the visuals, not the speech.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .clearAndSetSemantics {
                contentDescription = "$price $galllonTxt $label"
                role = Role.Button
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The price row takes half the column's height. SpaceBetween pushes the label to the
        // bottom of the remaining space.
        Row(
            modifier = Modifier.fillMaxHeight(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The last character of the price is drawn small and raised.
            val text = buildAnnotatedString {
                // For price "3.459", "3.45" is appended at normal size and "9" goes into the 8sp
                // span below. An empty price gives an end index of -1, and subSequence throws.
                append(price.subSequence(0, price.length - 1))
                // The wide letterSpacing adds space after the small character, which sits at the
                // end of the price.
                withStyle(
                    style = SpanStyle(
                        fontSize = 8.sp,
                        fontWeight = PalletFontWeight.bold,
                        letterSpacing = 4.sp,
                        baselineShift = BaselineShift(0.3f)
                    )
                ) {
                    append(
                        price.substring(
                            price.length - 1, price.length
                        )
                    )
                }
            }
            // The explicit color, size, weight, family and line height override the matching
            // values in bodyMedium, so the theme style only supplies whatever else it sets.
            Text(
                text = text,
                color = PalletColor.white,
                fontSize = 14.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // As with the price, the explicit arguments override labelMedium's values.
        Text(
            text = label,
            color = PalletColor.white,
            fontSize = 12.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Shows only the title, the info icon and a red badge with a warning icon, and takes no prices.
 * The outer Row keeps the same intrinsic-height, full-width frame as the regular layout.
 */
@Composable
fun DisplayGasPreviewToolsGasClosed(
    dialog: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.semantics { isTraversalGroup = true },
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(bottom = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.Gas),
                    modifier = Modifier
                        .padding(top = 4.dp, end = 4.dp, bottom = 0.dp)
                        .height(IntrinsicSize.Min),
                    color = PalletColor.white,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Unlike the other layouts, the icon gets 4dp of top padding to line up with the
                // title's own top padding. The padding is applied before clickable, so it lies
                // outside the touch area.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_infof),
                    contentDescription = "Info",
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable { dialog(true) }
                        .size(16.dp)
                )
            }

            // The fixed 4dp gap replaces spacing from the Column, whose spacedBy(0.dp) adds none.
            Spacer(modifier = Modifier.height(4.dp))

            // The badge has a fixed size of 144 by 24 dp. The background is drawn before the
            // border, so the 1dp white outline is painted on top of the red fill, both using the
            // same 16dp rounded shape.
            Box(
                modifier = Modifier
                    .width(144.dp)
                    .height(24.dp)
                    .background(
                        color = PalletColor.red50,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 6dp horizontal padding leaves 132dp inside the badge for the icon, the 4dp
                // spacer and the text.
                Row(
                    modifier = Modifier.padding(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.alert),
                        contentDescription = "Warning",
                        modifier = Modifier.size(14.dp),
                        tint = Color.White
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The text does not come from a string resource. Because the badge width is
                    // fixed, a longer or localized string is cut to one line with an ellipsis. The
                    // 1dp offset moves only where the text is drawn, not its measured position.
                    Text(
                        text = "Temporarily Closed",
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = PalletFontWeight.bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.offset(y = 1.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows a dialog whose title and text slots are empty, so only the OK button appears. Both a
 * dismiss request and OK only call closeDialog. The dialog stays on screen until the caller
 * recomposes this with showDialog set to false.
 */
@Composable
fun GasPriceDialog(showDialog: Boolean, closeDialog: () -> Unit) {
    // With showDialog false nothing is composed, so the dialog leaves the screen as soon as the
    // flag changes.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                closeDialog()
            },
            confirmButton = {
                TextButton(onClick = {
                    closeDialog()
                }) {
                    // The button label does not come from a string resource.
                    Text("OK")
                }
            },
            title = {
            },
            text = {
            }
        )
    }
}
