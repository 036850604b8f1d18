/*
 * Draws a gas price strip in Compose: a bold header with an info icon and an optional hours
 * status, then one cell per non-null fuel price. DisplayGasPreviewToolsExtra lays the cells out in
 * a wrapping FlowRow and can show four fuels. DisplayGasPreviewToolsRegular keeps three fuels on a
 * single non-wrapping row. Neither layout holds dialog state. Tapping the info icon only passes
 * true to the dialog callback, and GasPriceDialog shows only while the openDialog flag it receives
 * is true. Every price goes through ShowGasPriceTools, which shrinks the last character and merges
 * the cell into one accessibility node.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.white

/**
 * Lays out price cells in a FlowRow, so cells move to a new line when the width runs out instead
 * of being squeezed. Each null price is skipped entirely, with no cell and no divider. The order
 * on screen is regular, premium, diesel, then clearPrice. That is not the parameter order, because
 * clearPrice is declared second but drawn last.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DisplayGasPreviewToolsExtra(
    regularPrice: String?,
    clearPrice: String?,
    premiumPrice: String?,
    dieselPrice: String?,
    gasHoursStatus: String?,
    dialog: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This header block sits above the prices, and its 4.dp bottom padding is the only gap
        // between the header and the price cells.
        Column(
            modifier = Modifier.padding(bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.Gas),
                    modifier = Modifier.padding(end = 4.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 24.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        fontWeight = FontWeight(700),
                        color = white,
                    )
                )

                // The click reports true and nothing more, so opening and closing the dialog
                // depends on whoever supplies the callback.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_infof),
                    contentDescription = "Info",
                    modifier = Modifier
                        .clickable {
                            dialog.invoke(true)
                        }
                        .size(16.dp)
                )

                // The leading space separates the status from the icon. When gasHoursStatus is
                // null the annotated string is empty, so this Text still exists but shows no
                // characters.
                Text(
                    text = buildAnnotatedString {
                        if (gasHoursStatus != null) {
                            withStyle(style = SpanStyle(color = white)) {
                                append(" $gasHoursStatus")
                            }
                        }
                    },
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        fontWeight = FontWeight(400),
                        color = white,
                        textAlign = TextAlign.Start,
                    )
                )
            }
        }

        // isTraversalGroup groups the cells for screen-reader traversal. mergeDescendants = false
        // keeps each price cell as its own node rather than one merged node.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) { isTraversalGroup = true },
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Regular is the first cell and has no divider in front of it. Each later fuel adds
            // its own leading divider.
            regularPrice?.let { gasPrice ->
                ShowGasPriceTools(
                    price = gasPrice,
                    label = stringResource(R.string.Gas_Price_Gas_Regular)
                )
            }
            // Wrapping the divider and the cell in one Row keeps them together when the FlowRow
            // wraps. IntrinsicSize.Min height lets the divider's fillMaxHeight match the cell
            // instead of stretching to the whole flow.
            premiumPrice?.let { gasPrice ->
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
                        color = white
                    )
                    ShowGasPriceTools(
                        price = gasPrice,
                        label = stringResource(R.string.Gas_Price_Gas_Premium)
                    )
                }
            }
            // Diesel uses the same divider-plus-cell wrapper as premium, with the diesel label.
            dieselPrice?.let { gasPrice ->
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
                        color = white
                    )
                    ShowGasPriceTools(
                        price = gasPrice,
                        label = stringResource(R.string.Gas_Price_Gas_Diesel)
                    )
                }
            }
            // This wrapper measures its width with IntrinsicSize.Max, unlike the Min used for
            // premium and diesel. Its label comes from the ethanol string resource.
            clearPrice?.let { gasPrice ->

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
                        color = white
                    )
                    ShowGasPriceTools(
                        price = gasPrice,
                        label = stringResource(R.string.Gas_Price_Gas_Ethanol)
                    )
                }

            }
        }
    }
}

/**
 * Puts the header column and the prices in one Row with SpaceBetween, so the header stays left and
 * the prices are pushed right. Nothing wraps, so long prices compete for the same width. There is
 * no parameter for a fourth fuel. The IntrinsicSize.Min height makes every fillMaxHeight child
 * match the tallest child instead of filling the parent.
 */
@Composable
fun DisplayGasPreviewToolsRegular(
    regularPrice: String?,
    premiumPrice: String?,
    dieselPrice: String?,
    gasHoursStatus: String?,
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
            modifier = Modifier.semantics(mergeDescendants = false) { isTraversalGroup = true },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bottom padding is 4.dp - 2.dp, which gives 2.dp below the title against 4.dp
                // above it.
                Text(
                    text = stringResource(id = R.string.Gas),
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 4.dp - 2.dp, end = 4.dp)
                        .height(IntrinsicSize.Min),
                    color = white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                    style = MaterialTheme.typography.titleSmall,
                )
                // Same behaviour as the icon in the Extra layout: it only calls dialog with true.
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_infof),
                    contentDescription = "Info",
                    modifier = Modifier
                        .clickable {
                            dialog.invoke(true)
                        }
                        .size(16.dp),
                )
            }
            // Here the status sits on its own line under the title, so no leading space is added.
            // A null status leaves an empty line of text.
            Text(
                text = buildAnnotatedString {
                    if (gasHoursStatus != null) {
                        withStyle(style = SpanStyle(color = white)) {
                            append(gasHoursStatus)
                        }
                    }
                },
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Start,
                    color = white,
                ),
            )
        }

        // fillMaxHeight takes the intrinsic height from the outer Row. CenterVertically keeps the
        // cells centred against the two-line header column.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .semantics(mergeDescendants = false) { isTraversalGroup = true },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            regularPrice?.let {
                ShowGasPriceTools(
                    price = it,
                    label = stringResource(R.string.Gas_Price_Gas_Regular)
                )
            }
            // The divider is placed straight into the Row because nothing here wraps, so there is
            // no need to keep it paired with its cell.
            premiumPrice?.let {
                VerticalDivider(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .alpha(0.2f)
                        .fillMaxHeight(),
                    color = white
                )
                ShowGasPriceTools(
                    price = it,
                    label = stringResource(R.string.Gas_Price_Gas_Premium)
                )
            }
            dieselPrice?.let {
                VerticalDivider(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 4.dp)
                        .alpha(0.2f)
                        .fillMaxHeight(),
                    color = white
                )
                ShowGasPriceTools(
                    price = it,
                    label = stringResource(R.string.Gas_Price_Gas_Diesel)
                )
            }
        }
    }
}

/**
 * Composes nothing while openDialog is false. Dismissing the dialog, by a tap outside or back, and
 * pressing OK both only call closeDialog. The dialog therefore stays on screen until the caller
 * passes false again.
 */
@Composable
fun GasPriceDialog(openDialog: Boolean, closeDialog: () -> Unit) {
    if (openDialog) {
        AlertDialog(
            onDismissRequest = { closeDialog.invoke() },
            confirmButton = {
                TextButton(onClick = { closeDialog.invoke() }) {
                    Text(stringResource(R.string.Common_Ok))
                }
            },
            title = { Text(stringResource(R.string.Gas_Hours_Dialog_Title)) },
            text = {
                Column {
                    Text(stringResource(R.string.Gas_Hours_Dialog_Description))
                    // A fixed 24.dp gap separates the description paragraph from the note.
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(stringResource(R.string.Gas_Hours_Dialog_Note))
                }
            }
        )
    }
}

/**
 * Draws one price cell, with the price on top and the label below. price must have at least one
 * character. With an empty string, subSequence(0, -1) throws StringIndexOutOfBoundsException.
 */
@Composable
fun ShowGasPriceTools(price: String, label: String) {
    val a_gallon_string = stringResource(id = R.string.a_gallon)
    // focusable makes the whole cell a single focus stop. The merged semantics then present it as
    // one element instead of three separate text spans.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .focusable()
            .semantics(mergeDescendants = true) {
                // Screen readers get price, the a_gallon string and the label, separated by
                // spaces. For example, price "3.459" is read whole rather than as the split visual
                // spans.
                contentDescription = "$price $a_gallon_string $label"
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxHeight(0.5f) gives the price row half of the cell's height. With SpaceBetween in
        // the column, the label is pushed to the bottom.
        Row(
            modifier = Modifier.fillMaxHeight(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                buildAnnotatedString {
                    // Everything except the last character is drawn at the outer 14.sp bold size.
                    // For "3.459" this part is "3.45". A one-character price such as "9" gives an
                    // empty prefix here, so only the small character is drawn.
                    append(price.subSequence(0, price.length - 1))
                    // The last character of the price is drawn smaller and raised
                    withStyle(
                        style = SpanStyle(
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold,
                            baselineShift = BaselineShift(0.3f),
                            letterSpacing = 4.sp,
                        )
                    ) {
                        // For "3.459" the last character is "9", drawn at 8.sp and raised by a 0.3
                        // baseline shift. The 4.sp letter spacing adds space around that single
                        // character.
                        append(price.substring(price.length - 1, price.length))
                    }
                },
                color = white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.helvetica_neue_bold)),
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // The label uses 12.sp normal weight, smaller than the price, and fills the lower part of
        // the column.
        Text(
            text = label,
            color = white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            lineHeight = 16.sp,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
