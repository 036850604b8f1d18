/*
 * Renders a cart quantity stepper: a decrement or remove button, a middle slot that shows either
 * an "in cart" label or a numeric text field, and an increment button. Each change first calls
 * item.updateQuantity, then writes two events into the shared onUiClickCallback flow, the
 * analytics event before the cart-update event. The local count and field text are keyed on the
 * quantity argument, so a new quantity from the caller replaces any typed value. When a screen
 * reader is on, focus requests step through the decrement button, the increment button and then
 * the label.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.OnAddToCartEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.isAccessibilityEnabled
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun AddMultipleItemsToCartCTA(
    modifier: Modifier,
    context: Context,
    item: SearchItemComponentModel,
    quantity: Int,
    label: String? = "",
    onUiClickCallback : MutableStateFlow<OnUiClickEvent>,
    stringsMap: Map<String, String>
) {
    // Scales the 36 dp button squares with the user's font size; a fontScale of 1.3 gives buttons
    // about 46.8 dp wide.
    val fontScale = LocalDensity.current.fontScale
    val localSoftwareKeyboardController = LocalSoftwareKeyboardController.current
    // Seeded from quantity and keyed on it, so a later quantity argument resets this count and the
    // text field value below.
    val textQuantity = remember(quantity) { mutableIntStateOf(quantity) }
    // Chooses which middle slot is shown: tapping the label sets it, and the keyboard Done action
    // clears it. It is not keyed on quantity, so an open field stays open when the quantity
    // changes.
    var quantityEditTextClicked by remember {
        mutableStateOf(false)
    }

    // Four focus targets: one per button, quantityRequester for the edit box and
    // quantityTextRequester for the read-only label.
    val decrementRequester = remember { FocusRequester() }
    val quantityRequester = remember { FocusRequester() }
    val quantityTextRequester = remember { FocusRequester() }
    val incrementRequester = remember { FocusRequester() }
    // One-shot flags, because onGloballyPositioned runs on every layout pass; without them each
    // relayout would request focus again. They are never reset, so reopening the field relies on
    // the LaunchedEffect keyed on quantityEditTextClicked.
    var hasFocusedQuantityText by remember { mutableStateOf(false) }
    var hasFocusedTextField by remember { mutableStateOf(false) }
    val isScrReaderOn = isAccessibilityEnabled(LocalContext.current)
    // Places the cursor after the last digit, so quantity 12 gives "12" with the selection at 2
    // and typing appends.
    var text by remember(quantity) {
        mutableStateOf(
            TextFieldValue(
                text = textQuantity.intValue.toString(), selection = TextRange(
                    textQuantity.intValue.toString().length
                )
            )
        )
    }
    // Only picks the decrement accessibility text; the icon choice further down compares against
    // the item's minimum quantity instead.
    val isRemoveItem = (quantity == 1)

    // Handle textfield focus for accessibility
    LaunchedEffect(quantityEditTextClicked) {
        // Runs on every toggle of the flag but only acts when the field has just opened and a
        // screen reader is running.
        if (quantityEditTextClicked && isScrReaderOn) {
            quantityRequester.requestFocus()
        }
    }

    // Keyed on Unit, so the sequence runs once when the composable enters composition, not on each
    // quantity change.
    LaunchedEffect(Unit) {
        if (isScrReaderOn) {
            // Focus on decrement button first
            decrementRequester.requestFocus()

            // With 100 ms gaps the requests run in order, and the last successful request keeps
            // focus: the label when the count is above 1, otherwise the increment button.
            delay(100)
            // Focus on increment button next
            incrementRequester.requestFocus()

            delay(100)
            // If quantity text is visible (quantity > 1), focus on it last
            if (textQuantity.intValue > 1) {
                quantityTextRequester.requestFocus()
            }
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // Each label comes from stringsMap when the key is present, otherwise from the app's
        // string resources.
        val decrementDescription = if (isRemoveItem) stringsMap["remove_Accessbility_Label"] ?: context.getString(R.string.remove_item)
                                        else stringsMap["decreaseQuantity_Accessbility_Label"] ?: context.getString(R.string.decrease_quantity)
        Box(
            modifier = Modifier
                .focusRequester(decrementRequester)  // Accessibility focus target
                .focusable()
                .semantics {
                    this.contentDescription = decrementDescription
                }.semantics {
                    this.role = Role.Button
                }
                .size(dp_36 * fontScale)
                .align(Alignment.CenterVertically)
                .background(color = PalletColor.gray80)
                .clickable {
                    // Steps down only while the quantity is above the item's minimum; at or below
                    // it the item goes to 0 with a TRASH event. With a minimum of 2, quantity 3
                    // becomes 2, while quantity 2 becomes 0.
                    if (item.addToCartMinimumQuatitiy < quantity) {
                        val currentQuantity = quantity - 1
                        item.updateQuantity(currentQuantity)
                        onUiClickCallback.value = OnAddToCartEventForAnalytics(item, AddToCartActionType.DECREMENT)
                        // Both button paths pass false as the last argument, while the typed path
                        // passes true; decrement also passes false in the fourth position.
                        onUiClickCallback.value = OnUpdateCartEvent(item.groupId, item.productId, currentQuantity, false, false)
                    } else {
                        item.updateQuantity(0)
                        onUiClickCallback.value = OnAddToCartEventForAnalytics(item, AddToCartActionType.TRASH)
                        onUiClickCallback.value = OnUpdateCartEvent(item.groupId, item.productId, 0, false, false)
                    }
                }
                .border(
                    dp_1, color = defaultTextColor,
                    shape = RoundedCornerShape(dp_3)
                )
        ) {
            // Shows the trash icon exactly when the quantity equals the minimum, which is a case
            // where a tap sends 0.
            val decrementDrawable =
                if (quantity == item.addToCartMinimumQuatitiy) R.drawable.ic_delete else R.drawable.ic_decrement

            Image(
                painter = painterResource(decrementDrawable),
                contentDescription = null,  // Described by the parent box
                modifier = Modifier
                    .focusable(enabled = false)
                    .align(Alignment.Center),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(PalletColor.costcoBlue)
            )
        }

        // The edit field replaces the label only after the label is tapped.
        if (quantityEditTextClicked) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(quantityRequester)
                    .focusable()
                    .onGloballyPositionedCrashPrevention{
                        // Pulls screen-reader focus onto the edit box the first time it is laid
                        // out.
                        if (!hasFocusedTextField) {
                            hasFocusedTextField = true
                            if (isScrReaderOn) {
                                quantityRequester.requestFocus()
                            }
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                BasicTextField(
                    value = text,
                    onValueChange = {
                        if (it.text.length <= 3) {
                            // Edits longer than three characters are dropped whole, which caps
                            // input at 999. Non-digits are stripped, and an empty result counts as
                            // 0; "1a2" becomes "12" and count 12.
                            textQuantity.intValue = if (filterNumbers(it.text).isNotEmpty()) {
                                filterNumbers(it.text).toInt()
                            } else {
                                0
                            }
                            // Stores the filtered text while keeping the edit's selection, so the
                            // field never shows non-digit characters.
                            text = it.copy(text = filterNumbers(it.text))
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = dp_8),
                    textStyle = TextStyle(
                        color = PalletColor.green40,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = sp_24
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            val increased = item.quantity < textQuantity.intValue
                            item.updateQuantity(textQuantity.intValue)
                            if (increased) {
                                // The increased flag was taken from item.quantity before
                                // updateQuantity ran, so typing the same number goes to the
                                // TYPED_DECREASED branch. No minimum check applies here, so a
                                // typed 0 or a value under the minimum is sent as it is.
                                onUiClickCallback.value = OnAddToCartEventForAnalytics(item, AddToCartActionType.TYPED_INCREASED, true)
                            } else {
                                onUiClickCallback.value = OnAddToCartEventForAnalytics(item, AddToCartActionType.TYPED_DECREASED, true)
                            }
                            onUiClickCallback.value = OnUpdateCartEvent(
                                item.groupId,
                                item.productId,
                                textQuantity.intValue,
                                increased,
                                true
                            )
                            quantityEditTextClicked = false
                            localSoftwareKeyboardController?.hide()
                        }
                    ),
                    singleLine = true
                )

            }

        } else {
            // Read-only label; a tap opens the edit field in its place.
            Box(
                modifier = Modifier
                    .focusRequester(quantityTextRequester)
                    .focusable().onGloballyPositionedCrashPrevention {
                        // Same one-shot focus pull as the edit box, aimed at the label.
                        if (!hasFocusedQuantityText) {
                            hasFocusedQuantityText = true
                            if (isScrReaderOn) {
                                quantityTextRequester.requestFocus()
                            }
                        }
                    }
                    .weight(1f)
                    .clickable { quantityEditTextClicked = true },
                contentAlignment = Alignment.TopStart
            ) {
                // Shows textQuantity, not quantity, so after Done the typed number stays visible
                // until the caller passes a different quantity.
                val inCartText = stringResource(R.string.in_cart, textQuantity.intValue)
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = dp_6),
                    text = inCartText,
                    color = PalletColor.green40,
                    fontSize = sp_14,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = sp_24,
                    maxLines = 1,
                )
            }
        }

        // Increment button, built like the decrement box, with a focus target, button semantics
        // and scaled size.
        Box(
            modifier = Modifier
                .focusRequester(incrementRequester)  // Accessibility focus target
                .focusable()
                .semantics {
                    this.role = Role.Button
                }.semantics {
                    // Falls back to the add_item resource when the map lacks the key.
                    this.contentDescription = stringsMap["increaseQuantity_Accessbility_Label"] ?: context.getString(R.string.add_item)
                }
                .size(dp_36 * fontScale)
                .align(Alignment.CenterVertically)
                .background(color = PalletColor.gray80)
                .clickable {
                    // Always adds one to the quantity argument with no upper bound, so 5 becomes
                    // 6. The update event then carries true and false in its last two positions.
                    val currentQuantity = quantity + 1
                    item.updateQuantity(currentQuantity)
                    onUiClickCallback.value = OnAddToCartEventForAnalytics(item, AddToCartActionType.INCREMENT)
                    onUiClickCallback.value = OnUpdateCartEvent(item.groupId, item.productId, currentQuantity, true, false)
                }
                .border(
                    dp_1, color = defaultTextColor,
                    shape = RoundedCornerShape(dp_3)
                )
        ) {
            // Unlike the decrement icon, this image has no tint filter, so it draws in the
            // drawable's own colors.
            Image(
                painter = painterResource(R.drawable.ic_increment),
                contentDescription = null,  // Described by the parent box
                modifier = Modifier
                    .focusable(enabled = false)
                    .align(Alignment.Center),
                contentScale = ContentScale.None
            )
        }
    }
}


/**
 * Keeps only characters for which Character.isDigit is true, and that includes digits from
 * non-Latin scripts. An input with no digits returns an empty string, which the caller maps to 0.
 */
private fun filterNumbers(input: String): String {
    val filteredIndex = StringBuilder()
    for (c in input) {
        if (Character.isDigit(c))
            filteredIndex.append(c)
    }
    return filteredIndex.toString()
}
