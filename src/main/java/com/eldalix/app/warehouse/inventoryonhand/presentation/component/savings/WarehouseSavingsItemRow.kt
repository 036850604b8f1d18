package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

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
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.data.model.savings.IOHSavingItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.DepartmentDisclaimerMessageRow
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.PDPImageComponent
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.WarehouseIOHUtil
import com.eldalix.app.warehouse.presentation.theme.BLACK
import com.eldalix.app.warehouse.presentation.theme.IN_STOCK_COLOR
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.ui.theme.GRAY_700

/**
 * Renders one savings result as a clickable row: the image on the left, then name, item number,
 * price, coupon, stock status and disclaimer. Any of these whose source field is null is left out.
 * The index is appended to every test tag so that each row's tags are distinct.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SavingsItemRow(
    item: IOHSavingItem,
    fonts: FeatureFlagFontsFactory,
    warehouseIOHUtil: WarehouseIOHUtil,
    iohSearchShowAllPricesEnabled: Boolean,
    iohSearchShowCouponPricesEnabled: Boolean,
    onSavingsItemClick: (IOHSavingItem) -> Unit,
    index: Int
) {
    // Read from a boolean resource, so the value follows the device's resource qualifiers. It
    // picks between the tablet and phone text sizes and image sizes.
    val isTablet = booleanResource(R.bool.is_tablet)
    // The second semantics block merges all child nodes, so accessibility services treat the whole
    // row as one clickable element.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSavingsItemClick(item) }
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 16.dp)
            .testTag("Savings_Item$index")
            .semantics {
                // Exposes the test tags as resource ids so that UI Automator-based tests can find
                // them.
                testTagsAsResourceId = true
            }
            .semantics(mergeDescendants = true) { },

        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image size is recomputed from the current orientation on each recomposition, so
            // rotating the device resizes the image.
            PDPImageComponent(
                image = item.imageUrl,
                contentDescription = item.itemSign,
                modifier = Modifier
                    .size(
                        getImageSize(
                            LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
                            isTablet
                        )
                    )
                    .clip(RoundedCornerShape(5.dp))
                    .semantics {
                        // Hidden from accessibility because the item name is already read from the
                        // text beside it.
                        this.invisibleToUser()
                    }
            )
        }

        // Product Details
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Product Name
            item.itemSign?.let { name ->
                Text(
                    text = name,
                    modifier = Modifier
                        .testTag("Savings_ItemName$index")
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontFamily = fonts.helveticaNeue.medium,
                        fontWeight = FontWeight(400),
                        fontSize = if (isTablet) 16.sp else 14.sp,
                        lineHeight = if (isTablet) 24.sp else 20.sp,
                        color = BLACK,
                    )
                )
                // Each spacer sits inside its field's let block, so a missing field leaves no
                // empty gap.
                Spacer(modifier = Modifier.height(6.dp))
            }

            // Item Number
            item.itemNumber?.let {
                val itemNumberString = stringResource(R.string.item, it)
                Text(
                    text = itemNumberString,
                    modifier = Modifier
                        .testTag("Savings_ItemNumber$index")
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontFamily = fonts.helveticaNeue.light,
                        fontWeight = FontWeight(400),
                        fontSize = if (isTablet) 16.sp else 12.sp,
                        lineHeight = if (isTablet) 24.sp else 16.sp,
                        color = GRAY_700,
                    )
                )
                Spacer(modifier = Modifier.height(2.dp))
            }

            //savings_item_regular_price
            if (iohSearchShowAllPricesEnabled) {
                // Nothing is drawn when the formatter returns null.
                warehouseIOHUtil.getFormattedPrice(item.originalSellPrice)?.let { price ->
                    val priceParts = price.split(".")
                    val dollars = priceParts.getOrElse(0) { "0" }
                    val cents = priceParts.getOrElse(1) { "00" }.take(2)
                    // A price that splits into "0" and "00" is treated as absent and hidden.
                    if (dollars != "0" || cents != "00") {
                        // The visible text has no dot between dollars and cents, so this
                        // description puts it back for screen readers, e.g. "$19.99".
                        val priceContentDescription = "\$${dollars}.${cents}"
                        val priceModifier = Modifier
                            .semantics {
                                contentDescription = priceContentDescription
                            }
                            .testTag("Savings_ItemPrice$index")
                            .semantics {
                                testTagsAsResourceId = true
                            }

                        Text(
                            text = buildAnnotatedString {
                                // The dollar sign and the cents are drawn smaller and shifted up
                                // by 0.4 of the baseline, so they look like superscripts beside
                                // the 24sp dollar figure.
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        letterSpacing = 2.sp,
                                        baselineShift = BaselineShift(0.4f)
                                    )
                                ) {
                                    append("$")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 24.sp
                                    )
                                ) {
                                    append(dollars)
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        baselineShift = BaselineShift(0.4f)
                                    )
                                ) {
                                    append(cents)
                                }
                            },
                            modifier = priceModifier,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontFamily = fonts.helveticaNeue.medium,
                                fontWeight = FontWeight(700),
                                fontSize = 24.sp,
                                lineHeight = 24.sp,
                                color = gray900,
                            )
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }

            //savings_item_discount_eligible
            if (iohSearchShowCouponPricesEnabled && iohSearchShowAllPricesEnabled) {
                // Stays empty when tpdEndDate is null or empty, so the discount text then carries
                // no "Valid Through" part.
                var expirationDate = ""
                if (!item.tpdEndDate.isNullOrEmpty()) {
                    item.tpdEndDate?.let {
                        if (it.isNotEmpty()) {
                            // The end date is parsed as yyyy-MM-dd and shown as a short month
                            // name, the day without padding, and a four-digit year.
                            expirationDate = "Valid Through " +
                                    warehouseIOHUtil.formatDateString(
                                        inputDateString = it,
                                        inputFormat = "yyyy-MM-dd",
                                        outputFormat = "MMM d, yyyy"
                                    )
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                    }
                }
                // A null tpdAmount is passed here as the string "null".
                val discountPrice = warehouseIOHUtil.getFormattedDiscountAndOriginalPrice(item.tpdAmount.toString())
                // Both the validity check and the null check must pass before the discount is
                // shown. The null check also lets toFloat be called on tpdAmount.
                val tpdAmount = item.tpdAmount
                if (warehouseIOHUtil.isValidDiscountPrice(item.tpdAmount.toString()) && tpdAmount != null) {
                    val discount = tpdAmount.toFloat()

                    val afterContentDescription = stringResource(R.string.after_text)
                    val offContentDescription = stringResource(R.string.inventory_off)
                    // The spoken description swaps the literal "OFF" for the localized off string
                    // and drops the newline before the date.
                    Text(
                        text = "$afterContentDescription $$discountPrice OFF\n$expirationDate",
                        modifier = Modifier
                            .semantics { contentDescription = "$afterContentDescription $$discountPrice$offContentDescription$expirationDate" }
                            .testTag("Savings_ItemDiscount$index")
                            .semantics { testTagsAsResourceId = true },
                        style = TextStyle(
                            color = IN_STOCK_COLOR,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                            fontWeight = FontWeight(400)
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                }
            }

            item.inventoryStatus?.let { status ->
                val statusText: String = warehouseIOHUtil.getInventoryStatus(status)
                val color: Color = warehouseIOHUtil.getInventoryStatusColor(status)
                // The spacer goes above the status text, so the status is always set apart from
                // whatever line came before it.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = statusText,
                    modifier = Modifier
                        .testTag("Savings_ItemStatus$index")
                        .semantics {
                            testTagsAsResourceId = true
                        },
                    style = TextStyle(
                        color = color,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        fontWeight = FontWeight(700),
                        lineHeight = 24.sp
                    ),
                )
            }
            item.departmentDisclaimerMessage?.let {
                DepartmentDisclaimerMessageRow(it)
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
    }
}

/**
 * Gives the product image size: 170dp for a tablet in portrait, 104dp for a phone in portrait,
 * 152dp for a tablet in landscape, and 117dp for a phone in landscape.
 */
fun getImageSize(
    isPortrait: Boolean,
    isTablet: Boolean
): Dp {
    return when {
        isPortrait && isTablet -> 170.dp
        isPortrait && !isTablet -> 104.dp
        !isPortrait && isTablet -> 152.dp
        else -> 117.dp
    }
}
