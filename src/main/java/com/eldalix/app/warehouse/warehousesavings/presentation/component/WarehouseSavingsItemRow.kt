/*
 * Renders one row of a savings item list, with a product image on the left and a column of text
 * lines on the right, and hands the item to the caller when any part of the row is tapped. Each
 * text line appears only when its field on IOHSavingItem is present. The price and discount lines
 * also depend on the caller's flags. Price, date, discount and inventory-status text are produced
 * by WarehouseIOHUtil. getImageSize picks the image side from the device orientation and a tablet
 * resource flag. Every text carries a test tag ending in the row index, so UI tests can address a
 * single row.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.component.DepartmentDisclaimerMessageRow
import com.eldalix.app.warehouse.warehouseioh.presentation.component.PDPImageComponent
import com.eldalix.app.warehouse.warehouseioh.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem

/**
 * The index is used only to build test tags. showTpd has an effect only when showPrice is also
 * true, because the discount block checks both.
 */
@Composable
@Suppress("LongMethod", "MagicNumber")
fun SavingsItemRow(
    item: IOHSavingItem,
    warehouseIOHUtil: WarehouseIOHUtil,
    showPrice: Boolean,
    showTpd: Boolean,
    onSavingsItemClick: (IOHSavingItem) -> Unit,
    index: Int,
) {
    // Comes from a boolean resource, so the value follows whatever resource qualifiers the app
    // defines. It drives both the image size and the phone-versus-tablet font and line-height
    // choices below.
    val isTablet = booleanResource(id = R.bool.is_tablet)
    // Only an explicit portrait orientation counts here; any other configuration value falls
    // through to the landscape image sizes in getImageSize.
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // clickable is applied before padding, so the padded margin also responds to taps. The first
    // semantics block exposes test tags as resource ids. The trailing merging block makes
    // accessibility services treat the whole row as one node built from its children's
    // descriptions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSavingsItemClick(item) }
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
            .testTag("Savings_Item$index")
            .semantics(mergeDescendants = false) {
                testTagsAsResourceId = true
            }
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Wraps the image so it keeps its own fixed size at the top-left while the text column
        // takes the remaining width after the 16dp gap.
        Box(
            modifier = Modifier
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image is hidden from accessibility with invisibleToUser, so the merged row
            // description is built from the text lines instead. Its size is recomputed from
            // getImageSize on each composition.
            PDPImageComponent(
                imageUrl = item.imageUrl,
                contentDescription = item.itemSign,
                modifier = Modifier
                    .size(getImageSize(isPortrait, isTablet))
                    .clip(RoundedCornerShape(5.dp))
                    .semantics(mergeDescendants = false) { invisibleToUser() },
            )
        }
        // Lines are stacked in a fixed order. Most spacers sit inside the same conditional as
        // their text, so a missing field leaves no empty gap.
        Column(
            modifier =
                Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Item Name
            item.itemSign?.let { name ->
                Text(
                    text = name,
                    modifier = Modifier.testTag("Savings_ItemName$index").semantics(
                        mergeDescendants = false,
                    ) {
                        testTagsAsResourceId = true
                    },
                    color = PalletColor.black,
                    fontSize = if (isTablet) 16.sp else 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet) 24.sp else 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Emitted only when a name exists, keeping the 6dp gap tied to the name line.
                Spacer(modifier = Modifier.height(6.dp))
            }

            // Item Number
            item.itemNumber?.let { itemNumber ->
                Text(
                    text = stringResource(R.string.item, itemNumber),
                    modifier = Modifier.testTag("Savings_ItemNumber$index").semantics(
                        mergeDescendants = false,
                    ) { testTagsAsResourceId = true },
                    color = PalletColor.gray50,
                    fontSize = if (isTablet) 16.sp else 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet) 24.sp else 16.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(2.dp))
            }

            // Price
            if (showPrice) {
                // When getFormattedPrice returns null, no price line and no following spacer are
                // drawn.
                val formattedPrice = warehouseIOHUtil.getFormattedPrice(item.originalSellPrice)
                formattedPrice?.let { price ->
                    val parts = price.split(".")
                    // The formatted price is split on the decimal point. For example, "12.99"
                    // gives dollars "12" and cents "99", and "12" with no point gives "12" and the
                    // default "00". Any third segment is ignored.
                    val dollars = parts.getOrNull(0) ?: "0"
                    // take(2) keeps at most two cent characters, so "12.999" yields "99". A single
                    // digit such as "12.5" stays as "5" and is not padded.
                    val cents = parts.getOrNull(1)?.take(2) ?: "00"
                    // Check if the price is "0.00"
                    val isZeroPrice = dollars == "0" && cents == "00"

                    // Use a flag to skip rendering
                    val shouldRender = !isZeroPrice
                    // The price is suppressed only when the dollar text is exactly "0" and the
                    // cent text exactly "00", as for "0.00" or "0".
                    if (shouldRender) {
                        // Builds the visual price from three spans: a small raised "$" with extra
                        // letter spacing, the dollars at 24sp, and small raised cents. No decimal
                        // point is drawn between dollars and cents.
                        val annotatedPrice = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    letterSpacing = 2.sp,
                                    baselineShift = BaselineShift(0.4f),
                                ),
                            ) { append("$") }
                            withStyle(SpanStyle(fontSize = 24.sp)) {
                                append(dollars)
                            }

                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    baselineShift = BaselineShift(0.4f),
                                ),
                            ) {
                                append(cents)
                            }
                        }
                        // The Text-level 24sp size applies wherever a span sets none. The content
                        // description restores the decimal point, so a price shown as $ 12 99 is
                        // read aloud as "$12.99".
                        Text(
                            text = annotatedPrice,
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {
                                    this.contentDescription =
                                        "$" + dollars + "." + cents
                                }
                                .testTag("Savings_ItemPrice$index").semantics(
                                    mergeDescendants = false,
                                ) {
                                    testTagsAsResourceId = true
                                },
                            color = PalletColor.gray20,
                            fontSize = 24.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
            // Tpd Amount
            if (showTpd && showPrice) {
                // Starts empty and gains text only when an end date exists. The same string is
                // appended to both the spoken description and the visible discount text below.
                var validityTpdDate = ""
                // Both the null-or-empty check and the inner isNotEmpty check must pass before a
                // date is formatted. A null or empty end date leaves validityTpdDate empty.
                if (!item.tpdEndDate.isNullOrEmpty()) {
                    item.tpdEndDate?.let { tpdEndDate ->
                        if (tpdEndDate.isNotEmpty()) {
                            // The end date is expected in yyyy-MM-dd form and is reformatted into
                            // the MMM d, yyyy pattern before being prefixed with "Valid Through ".
                            validityTpdDate += "Valid Through " +
                                warehouseIOHUtil.formatDateString(
                                    tpdEndDate,
                                    "yyyy-MM-dd",
                                    "MMM d, yyyy",
                                )
                        }
                        // This spacer is emitted whenever an end date exists, even if the discount
                        // line below ends up hidden.
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                }
                // tpdAmount is converted with Kotlin's toString, so a null amount reaches the util
                // as the text "null". The same string feeds both this formatting call and the
                // validity check.
                val displayTpdAmount =
                    warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(
                        item.tpdAmount.toString(),
                    )
                // Check if the discount price is valid
                val isValidTpdAmount =
                    warehouseIOHUtil.isValidDiscountPrice(item.tpdAmount.toString())
                // The discount line needs both a valid amount according to isValidDiscountPrice
                // and a non-null tpdAmount.
                if (isValidTpdAmount) {
                    item.tpdAmount?.let { _ ->
                        // Display the discount price
                        val contentDescription = stringResource(
                            R.string.after_text,
                        ) + " $" + displayTpdAmount + stringResource(R.string.inventory_off) + validityTpdDate
                        // The visible text uses a literal " OFF" and a newline, which puts the
                        // validity date on a second line. The spoken description instead uses the
                        // inventory_off string resource with no line break.
                        val validTpdAmount =
                            stringResource(R.string.after_text) + " $" + displayTpdAmount + " OFF\n" + validityTpdDate
                        Text(
                            text = validTpdAmount,
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {
                                    this.contentDescription = contentDescription
                                }
                                .testTag("Savings_ItemDiscount$index").semantics(
                                    mergeDescendants = false,
                                ) {
                                    testTagsAsResourceId = true
                                },
                            style = TextStyle(
                                color = PalletColor.green40,
                                fontSize = 12.sp,
                                fontWeight = PalletFontWeight.regular,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                lineHeight = 16.sp,
                            ),
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                }
            }
            // Inventory Status
            item.inventoryStatus?.let { inventoryStatus ->
                val statusText = warehouseIOHUtil.getInventoryStatus(inventoryStatus)
                // Status text and color are both derived from the same raw inventoryStatus value,
                // so the label and its color always describe the same status.
                val statusColor = warehouseIOHUtil.getInventoryStatusColor(inventoryStatus)
                // Unlike the other lines, the status places its spacer before the text rather than
                // after it.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = statusText,
                    modifier = Modifier.testTag("Savings_ItemStatus$index").semantics(
                        mergeDescendants = false,
                    ) {
                        testTagsAsResourceId = true
                    },
                    style =
                        TextStyle(
                            color = statusColor,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp,
                        ),
                )
            }

            // Department disclaimer message
            item.departmentDisclaimerMessage?.let { disclaimerMessage ->
                DepartmentDisclaimerMessageRow(disclaimerMessage)
            }

            // Maximum Purchase Count
            val tpdMaximumPurchaseCount = item.tpdMaximumPurchaseCount
            // This 2dp spacer is emitted for every row, whether or not a maximum purchase count
            // follows.
            Spacer(modifier = Modifier.height(2.dp))
            // The purchase-count text is shown as-is, with no formatting through WarehouseIOHUtil.
            if (!tpdMaximumPurchaseCount.isNullOrEmpty()) {
                Text(
                    text = tpdMaximumPurchaseCount,
                    modifier = Modifier.testTag("Savings_ItemNumber$index").semantics(
                        mergeDescendants = false,
                    ) {
                        testTagsAsResourceId = true
                    },
                    color = PalletColor.gray50,
                    fontSize = if (isTablet) 16.sp else 12.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = if (isTablet) 24.sp else 16.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Chooses the image side from four orientation and device combinations. A portrait phone gets
 * 104dp, a portrait tablet 170dp, and a landscape tablet 152dp. A landscape phone reaches the else
 * branch and gets 117dp.
 */
@Suppress("MagicNumber")
fun getImageSize(isPortrait: Boolean, isTablet: Boolean): Dp =
    when {
        isPortrait && isTablet -> 170.dp
        isPortrait && !isTablet -> 104.dp
        !isPortrait && isTablet -> 152.dp
        else -> 117.dp
    }
