/*
 * Renders one cookie-tray add-on inside the cake order form: a styled header, an optional
 * quantity-limit error, the tray image, its title, count, tray details and price, and then either
 * an Add button or a plus/minus counter. The quantity comes from cakeOrderViewModel.cookieQuantity
 * as a string, and every change goes back through the view model. The local flag showPlusMinus
 * decides which control is shown; it flips only when Add is tapped and when the quantity is
 * decremented from 1. When TalkBack is on, LaunchedEffects wait 300 ms and then move focus or
 * announce the limit error.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousecakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecakeorder.presentation.ui.CakeOrderViewModel
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieItems
import com.eldalix.app.warehouse.warehousecookieorder.domain.model.CookieOrderUIConfigResponse
import com.eldalix.app.warehouse.warehousecookieorder.presentation.component.CookiePlusMinusCounter
import com.eldalix.app.warehouse.warehousecookieorder.presentation.ui.CookiesOrderingContract

/**
 * storedQuantity feeds two things: the derived quantity limit, and the counter's currentQuantity.
 * isCookieErrorState turns on the error block and its spoken announcement.
 */
@Composable
fun BakeryOrderItemDetailComponent(
    cookieDesignItems: CookieItems,
    cookieScreenConfiguration: CookieOrderUIConfigResponse, // This is for quantity settings
    cakeOrderUIConfigResponse: CakeOrderUIConfigResponse, // This is for cake-specific UI text (add-on header, etc.)
    cakeOrderViewModel: CakeOrderViewModel,
    isCookieErrorState: Boolean,
    storedQuantity: Int
) {
    // The quantity arrives as a String, so every numeric check below parses it or compares it to a
    // literal such as "1".
    val cookieQuantity by cakeOrderViewModel.cookieQuantity.collectAsState()
    // Elvis binds tighter than >, so this reads (parsed ?: 0) > 0, and unparsable text counts as
    // 0. Because remember has no key, the value is read only on first composition; after that,
    // quantity changes made elsewhere do not toggle the counter.
    var showPlusMinus by remember { mutableStateOf(cookieQuantity.toIntOrNull() ?: 0 > 0) }

    // Builds a single annotated string: the add-on header in bold at 18 sp, followed by the
    // sub-header at regular weight and 14 sp.
    val header = buildAnnotatedString {
        withStyle(
            style = androidx.compose.ui.text.SpanStyle(
                color = PalletColor.gray20,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        ) {
            append(cakeOrderUIConfigResponse.addOnHeader)
        }
        withStyle(
            style = androidx.compose.ui.text.SpanStyle(
                color = PalletColor.gray20,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = LocalCostcoTypography.current.fontFamily
            )
        ) {
            // The leading space keeps the sub-header from running into the header text.
            append(" ${cakeOrderUIConfigResponse.addOnSubHeader}")
        }
    }

    val context = LocalContext.current
    // The image URL is the configured base URL joined directly to the item's path, with no
    // separator added, and the placeholder shows while it loads.
    val imageRequest = ImageRequest.Builder(context)
        .placeholder(R.drawable.ioh_no_image_placeholder)
        .data(cakeOrderUIConfigResponse.imagesBaseUrl + cookieDesignItems.cookieImagePath)
        .build()

    // A second request that loads only the placeholder drawable; its painter is used as the
    // AsyncImage error image when the URL fails.
    val errorPlaceholder = ImageRequest.Builder(LocalContext.current)
        .data(R.drawable.ioh_no_image_placeholder)
        .build()

    val painter = coil.compose.rememberAsyncImagePainter(errorPlaceholder)

    // Focus management for TalkBack
    val trashCanFocusRequester = remember { FocusRequester() }
    // Set by the Add button and consumed by the trash-can focus effect once the quantity reads
    // "1".
    var shouldFocusTrashCan by remember { mutableStateOf(false) }
    val addButtonFocusRequester = remember { FocusRequester() }
    
    // Check if TalkBack is enabled
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // TalkBack counts as active only when the accessibility service is on and touch exploration is
    // also enabled; this is re-read on each recomposition.
    val isTalkBackEnabled =
        accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    
    // Handle focus when showPlusMinus changes
    var plusMinusWasShown by remember { mutableStateOf(showPlusMinus) }
    // The effect restarts on every change of showPlusMinus. plusMinusWasShown starts equal to
    // showPlusMinus, so the first run sees no transition and moves no focus.
    LaunchedEffect(showPlusMinus) {
        // The previous value is captured before it is overwritten, which lets the check below
        // detect a true-to-false change.
        val wasShown = plusMinusWasShown
        plusMinusWasShown = showPlusMinus
        // Focus moves only when the counter is being hidden, not when it appears, and only while
        // TalkBack is active.
        if (!showPlusMinus && wasShown && isTalkBackEnabled) {
            // Focus on Add button when transitioning back (hiding plus/minus counter)
            kotlinx.coroutines.delay(300)
            // The Add button is composed only in the else branch below; the 300 ms delay runs
            // before this request is made.
            addButtonFocusRequester.requestFocus()
        }
    }
    
    // Handle focus when quantity becomes 1
    LaunchedEffect(shouldFocusTrashCan, cookieQuantity) {
        // Keyed on both the flag and the quantity, so after Add is tapped it waits for a
        // recomposition in which the quantity string is exactly "1". The TalkBack check is not
        // applied here.
        if (shouldFocusTrashCan && cookieQuantity == "1") {
            // Focus on trash can button when quantity becomes 1
            kotlinx.coroutines.delay(300)
            trashCanFocusRequester.requestFocus()
            // Clearing the flag stops later returns to "1", for example after decrementing from 2,
            // from pulling focus to the trash can again.
            shouldFocusTrashCan = false // Reset the flag
        }
    }

    // Stored quantity if within range, otherwise the configured maximum
    val maxQuantity = cookieScreenConfiguration.quantity.maxquantity
    // Example with maxquantity 5: storedQuantity 3 gives 3, while 0, 5 and 7 each give 5. This
    // value is both the number shown in the error text and the limit passed to increment and
    // decrement.
    val quantity = if (storedQuantity > 0 && storedQuantity < maxQuantity) {
        storedQuantity
    } else {
        maxQuantity
    }

    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
        Text(
            text = header,
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                letterSpacing = 0.sp,
                lineHeight = 24.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            modifier = Modifier
                .focusable()
                .semantics {
                    // Marking the header as a heading, together with focusable, lets TalkBack
                    // users reach it by heading navigation.
                    heading()
                }
        )

        Spacer(Modifier.padding(5.dp))

        // When the error is off, this whole block leaves composition, including its announcement
        // effect.
        if (isCookieErrorState) {
            val errorMessage = buildAnnotatedString {
                // Split the message on "[maxqty]" (case insensitive) and insert the number bolded
                val pattern = "[maxqty]"
                val raw = cookieScreenConfiguration.quantity.errormessage
                // The match ignores case. Example: "Limit [MAXQTY] trays" with quantity 3 becomes
                // "Limit " plus a bold "3" plus " trays".
                val idx = raw.indexOf("[maxqty]", ignoreCase = true)
                if (idx != -1) {
                    append(raw.substring(0, idx))
                    withStyle(style = androidx.compose.ui.text.SpanStyle(fontWeight = PalletFontWeight.bold)) {
                        append(quantity.toString())
                    }
                    // pattern has the same length as the searched literal, so this skips exactly
                    // the placeholder text.
                    append(raw.substring(idx + pattern.length))
                } else {
                    // Fallback: just append the message as is
                    append(raw)
                }
            }
            val view = LocalView.current
            // The key is always true inside this block, so the announcement happens once each time
            // the error block enters composition. If the error is cleared and then raised again,
            // it is announced again.
            LaunchedEffect(isCookieErrorState) {
                if (isTalkBackEnabled) {
                    kotlinx.coroutines.delay(300)
                    view.announceForAccessibility(errorMessage.text)
                }
            }
            //If customer has reached the limit, we're displaying the error message
            ErrorWarningTextContainerComponent(
                errorText = errorMessage
            )
            Spacer(Modifier.padding(5.dp))
        }

        Row(verticalAlignment = Alignment.Top) {
            // The image takes half the row width and a fixed 109 dp height, and it is hidden from
            // accessibility because it has no description.
            AsyncImage(
                model = imageRequest,
                contentScale = ContentScale.Fit,
                contentDescription = null,
                error = painter,
                alignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f)
                    .height(109.dp)
                    .clearAndSetSemantics {} // Disable TalkBack focus
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = 16.dp)
            ) {
                // When the title is empty, both the row and its spacer are skipped, so no gap is
                // left behind.
                if (cookieDesignItems.title.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = cookieDesignItems.title,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = PalletColor.gray20,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 0.sp,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .semantics {
                                    heading()
                                }
                        )
                    }
                    Spacer(Modifier.padding(1.dp))
                }

                // An empty cookieCount likewise removes the row and its spacer.
                if (cookieDesignItems.cookieCount.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = cookieDesignItems.cookieCount,
                            style = TextStyle(
                                color = PalletColor.gray20,
                                fontSize = 14.sp,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                letterSpacing = 0.sp,
                                lineHeight = 20.sp,
                                platformStyle = PlatformTextStyle(
                                    includeFontPadding = false
                                )
                            ),
                            modifier = Modifier.weight(1f)
                        )
                    }
                    Spacer(Modifier.padding(1.dp))
                }

                // Display "Includes:" in bold
                val includeTrayDesc = buildAnnotatedString {
                    val str = cookieDesignItems.cookieTrayDetails
                    val boldStr = "Includes:"
                    // Only the first occurrence is bolded, and the match ignores case.
                    val idx = str.indexOf(boldStr, ignoreCase = true)
                    if (idx != -1) {
                        append(str.substring(0, idx))
                        withStyle(style = androidx.compose.ui.text.SpanStyle(fontWeight = FontWeight.Bold)) {
                            // The slice is taken from the source string, so its original casing is
                            // kept. For example, "includes:" stays lowercase but is bolded.
                            append(str.substring(idx, idx + boldStr.length))
                        }
                        append(str.substring(idx + boldStr.length))
                    } else {
                        append(str)
                    }
                }

                Text(
                    text = includeTrayDesc,
                    style = TextStyle(
                        color = PalletColor.gray20,
                        fontSize = 14.sp,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        letterSpacing = 0.sp,
                        lineHeight = 20.sp,
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )

                Spacer(Modifier.padding(2.dp))

                if (cookieDesignItems.price.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.Top) {
                        // Split price into dollar and cents parts
                        val priceParts = cookieDesignItems.price.split(".")
                        val dollars = priceParts.getOrNull(0) ?: "0"
                        // Examples: "12.5" gives "12" and "5" (no padding), "12.999" gives "12"
                        // and "99", and "12" gives "12" and "00". Text after a second dot is
                        // dropped.
                        val cents = priceParts.getOrNull(1)?.take(2) ?: "00"
                        val annotatedPrice = buildAnnotatedString {
                            withStyle(
                                style = androidx.compose.ui.text.SpanStyle(
                                    fontSize = 14.sp,
                                    baselineShift = androidx.compose.ui.text.style.BaselineShift(0.3f),
                                    letterSpacing = 2.sp
                                )
                            ) {
                                append("$")
                            }
                            withStyle(
                                style = androidx.compose.ui.text.SpanStyle(
                                    fontSize = 24.sp
                                )
                            ) {
                                append("$dollars")
                            }
                            withStyle(
                                style = androidx.compose.ui.text.SpanStyle(
                                    fontSize = 14.sp,
                                    baselineShift = androidx.compose.ui.text.style.BaselineShift(0.3f)
                                )
                            ) {
                                append("$cents")
                            }
                        }
                        // The spans draw "$", the dollars and the cents without a decimal point.
                        // The content description adds the point back so TalkBack reads an
                        // ordinary price, such as "$12.50".
                        Text(
                            text = annotatedPrice,
                            style = MaterialTheme.typography.bodyMedium,
                            color = PalletColor.gray20,
                            fontSize = 24.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 20.sp,
                            modifier = Modifier.semantics {
                                // Announce correct price for TalkBack
                                contentDescription = "$${dollars}.${cents}"
                            }
                        )
                    }
                }

                Spacer(Modifier.padding(1.dp))

                // The counter replaces the Add button while showPlusMinus is true; the two
                // controls are never shown together.
                if (showPlusMinus) {
                    // Show the plus/minus counter for quantity adjustment
                    CookiePlusMinusCounter(
                        quantity = cookieScreenConfiguration.quantity,
                        currentQuantity = storedQuantity,
                        currentCount = cookieQuantity,
                        showTrashIcon = true,
                        onEvent = { event ->
                            when (event) {
                                is CookiesOrderingContract.Event.IncrementQuantity -> {
                                    // Increments are passed the derived limit, not the raw
                                    // configured maximum.
                                    cakeOrderViewModel.incrementCookiesQuantity(quantity)
                                }

                                is CookiesOrderingContract.Event.DecrementQuantity -> {
                                    // Unparsable or zero quantities fall through both branches,
                                    // and then nothing happens.
                                    val current = cookieQuantity.toIntOrNull() ?: 0
                                    if (current > 1) {
                                        // Above 1, a normal decrement runs, again passed the
                                        // derived limit.
                                        cakeOrderViewModel.decrementCookiesQuantity(quantity)
                                    } else if (current == 1) {
                                        cakeOrderViewModel.resetCookieQuantity()
                                        cakeOrderViewModel.updateCookieQuantity("0")
                                        // At 1, the quantity is reset and written as "0", and the
                                        // counter is hidden. That hiding triggers the effect that
                                        // returns focus to the Add button.
                                        showPlusMinus = false
                                    }
                                }

                                else -> {}
                            }
                        },
                        requester = trashCanFocusRequester // Pass focus requester to counter
                    )
                } else {
                    // Tapping Add reports an analytics event, increments with the configured
                    // maximum rather than the derived limit, shows the counter, and arms the
                    // trash-can focus flag.
                    Button(
                        onClick = {
                            cakeOrderViewModel.reportWarehouseOrderCookieTrayButtonClickOnCakeOrderFormEvent()

                            cakeOrderViewModel.incrementCookiesQuantity(cookieScreenConfiguration.quantity.maxquantity)
                            showPlusMinus = true
                            shouldFocusTrashCan = true // Set flag to focus on trash can
                        },
                        shape = RoundedCornerShape(3),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = PalletColor.costcoBlue,
                        ),
                        border = BorderStroke(1.dp, PalletColor.costcoBlue),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(addButtonFocusRequester) // Focus target for the Add button
                            .focusable()
                            .semantics {
                                // Set description for TalkBack
                                contentDescription = "Add to Order Variety Cookie Tray"
                            }
                    ) {
                        // The label's own semantics are cleared, so TalkBack reads the button's
                        // fixed content description instead of the configured label text.
                        Text(
                            text = cookieScreenConfiguration.addToOrderButtonText,
                            color = PalletColor.white,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            softWrap = false,
                            maxLines = 1,
                            lineHeight = 16.sp,
                            modifier = Modifier.clearAndSetSemantics { } // Disable TalkBack focus
                        )
                    }
                }
            }
        }
    }
}
