/*
 * Renders a horizontal quantity stepper for a product card: a decrement-or-remove button, a middle
 * quantity that turns into a numeric text field when tapped, and an increment button. Each change
 * first updates the item model through updateQuantity, then reports a cart event and an analytics
 * event through the single addToCartClick callback. The shown number follows the quantity
 * parameter, while local state tracks edit mode, the typed text and whether each middle box has
 * been placed once. When accessibility is enabled, focus requesters move focus across the controls
 * on first launch and whenever edit mode opens.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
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

/**
 * The buttons compute the next value from the quantity parameter, not from local state, so the
 * shown count moves only when the caller recomposes this with a new quantity.
 */
@Composable
fun AddMultipleItemsToCartCTAProductComponent(
    modifier: Modifier,
    context: Context,
    item: ProductCardComponentModel,
    quantity: Int,
    stringsMap: Map<String, String>,
    addToCartClick: (ProductCarouselEvent) -> Unit
) {
    // Scales the square buttons with the user's font size; with fontScale 1.5 each button is dp_36
    // times 1.5.
    val fontScale = LocalDensity.current.fontScale
    // Can be null when no keyboard controller is available, hence the safe call when hiding it
    // after Done.
    val controller = LocalSoftwareKeyboardController.current
    val currentQuantity = remember {
        mutableIntStateOf(quantity)
    }
    // Reassigned on every recomposition so the middle text follows the latest quantity; between
    // recompositions onValueChange overwrites it with the typed number.
    currentQuantity.intValue = quantity
    // True while the middle slot shows the text field; tapping the quantity sets it and pressing
    // Done clears it.
    val quantityEditTextClicked = remember { mutableStateOf(false) }
    val decrementButtonRequester = remember { FocusRequester() }
    val quantityEditTextFieldRequester = remember { FocusRequester() }
    val quantityTextFieldRequester = remember { FocusRequester() }
    val incrementButtonRequester = remember { FocusRequester() }
    // These flags let each middle box's placement callback request focus only on its first
    // placement, not on later layout passes; they are never reset, so reopening edit mode relies
    // on the effect keyed on quantityEditTextClicked.
    val quantityTextPlaced = remember { mutableStateOf(false) }
    val quantityEditFieldPlaced = remember { mutableStateOf(false) }
    // Gates every programmatic focus request in this composable.
    val isAccessibilityEnabled = isAccessibilityEnabled(LocalContext.current)
    // This is seeded from quantity, with the cursor at the end ("12" gives TextRange(2)), and is
    // keyed on it, so a later quantity resets this text.
    val quantityEditFieldValue: MutableState<TextFieldValue> = remember(quantity) {
        mutableStateOf(
            TextFieldValue(
                currentQuantity.intValue.toString(),
                TextRange(currentQuantity.intValue.toString().length)
            )
        )
    }

    // With exactly one unit the decrement button is announced as removal, otherwise as decreasing;
    // a string from stringsMap wins over the bundled resource.
    val accessibilityLabel: String = if (quantity == 1) {
        stringsMap["remove_Accessbility_Label"] ?: context.getString(R.string.remove_item)
    } else {
        stringsMap["decreaseQuantity_Accessbility_Label"]
            ?: context.getString(R.string.decrease_quantity)
    }
    // Keyed on the edit flag so it reruns each time edit mode toggles; only the switch to true
    // moves accessibility focus into the field.
    LaunchedEffect(quantityEditTextClicked.value) {
        if (quantityEditTextClicked.value) {
            if (isAccessibilityEnabled) {
                quantityEditTextFieldRequester.requestFocus()
            }
        }
    }
    // Runs once when this enters composition. With accessibility on it walks focus to decrement,
    // then to increment 100 ms later, then after another 100 ms to the quantity text only when the
    // count is above 1, so a single unit leaves focus on increment.
    LaunchedEffect(Unit) {
        if (isAccessibilityEnabled) {
            decrementButtonRequester.requestFocus()
            delay(100)
            incrementButtonRequester.requestFocus()
            delay(100)
            if (currentQuantity.intValue > 1) {
                quantityTextFieldRequester.requestFocus()
            }
        }
    }
    // Top alignment is the row default, but both buttons override it with CenterVertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        //Decrement
        Box(
            modifier = Modifier
                .focusRequester(decrementButtonRequester)
                .focusable()
                .semantics { contentDescription = accessibilityLabel }
                .semantics { role = Role.Button }
                .size(dp_36 * fontScale)
                .align(Alignment.CenterVertically)
                .background(PalletColor.gray80)
                .clickable {
                    // Example with a minimum of 1: quantity 3 passes and sends 2 tagged DECREMENT;
                    // quantity 1 fails and goes to the removal branch.
                    if (item.addToCartMinimumQuatitiy < quantity) {
                        // item is updated before any event is sent, so handlers reading item see
                        // the new count.
                        item.updateQuantity(quantity - 1)
                        val newQuatity = quantity.minus(1)
                        // The cart event carries the absolute new quantity, not a step.
                        addToCartClick.invoke(
                            ProductCarouselEvent.AddToCartClicked(
                                CartEvent(
                                    item.productItemNumber ?: "",
                                    item.productId ?: "",
                                    newQuatity,
                                    true
                                )
                            )
                        )
                        // The analytics event follows the cart event through the same callback, in
                        // that order.
                        addToCartClick(
                            ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                item,
                                AddToCartActionType.DECREMENT
                            )
                        )
                    } else {
                        // At or below the minimum the count goes straight to 0 and the analytics
                        // event is tagged TRASH instead of DECREMENT.
                        item.updateQuantity(0)
                        addToCartClick.invoke(
                            ProductCarouselEvent.AddToCartClicked(
                                CartEvent(
                                    item.productItemNumber ?: "",
                                    item.productId ?: "",
                                    0,
                                    true
                                )
                            )
                        )
                        addToCartClick(
                            ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                item,
                                AddToCartActionType.TRASH
                            )
                        )
                    }
                }
                .border(dp_1, defaultTextColor, RoundedCornerShape(dp_3))
        ) {
            Image(
                painter = if (quantity == item.addToCartMinimumQuatitiy) {
                    painterResource(R.drawable.ic_delete)
                } else {
                    painterResource(R.drawable.ic_decrement)
                },
                modifier = Modifier
                    .focusable(false)
                    .align(Alignment.Center),
                contentDescription = null,
                colorFilter = ColorFilter.tint(PalletColor.costcoBlue),
                contentScale = ContentScale.None
            )
        }
        // Quantity
        if (quantityEditTextClicked.value) {
            // weight(1f) gives the middle slot all width left between the two fixed-size buttons.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(quantityEditTextFieldRequester)
                    .focusable()
                    .onGloballyPositionedCrashPrevention {
                        // Example: the first layout of the field sets the flag and, with
                        // accessibility on, requests focus; later layouts do nothing here.
                        if (!quantityEditFieldPlaced.value) {
                            quantityEditFieldPlaced.value = true
                            if (isAccessibilityEnabled) {
                                quantityEditTextFieldRequester.requestFocus()
                            }
                        }
                    },
            ) {
                // On Done the text is parsed with toIntOrNull, so an empty field yields 0; the
                // result updates item, sends analytics and then the cart event, the reverse of the
                // button order, then closes edit mode and hides the keyboard.
                BasicTextField(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = dp_8),
                    value = quantityEditFieldValue.value,
                    onValueChange = {
                        if (it.text.length <= 3) {
                            currentQuantity.intValue =
                                if (filterNumbers(it.text).isNotEmpty())
                                    filterNumbers(it.text).toInt()
                                else 0
                            // Only the text is replaced with the filtered digits; copy keeps the
                            // selection and composition from the raw input.
                            quantityEditFieldValue.value =
                                it.copy(text = filterNumbers(it.text))
                        }
                    },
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
                            val index = quantityEditFieldValue.value.text.toIntOrNull() ?: 0
                            val isAddEvent = item.quantity < index
                            item.updateQuantity(index)

                            if (isAddEvent) {
                                // isAddEvent was computed before updateQuantity changed
                                // item.quantity; typing 5 over 3 lands here, while an equal or
                                // smaller value is logged as TYPED_DECREASED.
                                addToCartClick(
                                    ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                        item,
                                        AddToCartActionType.TYPED_INCREASED,
                                        true,
                                        true
                                    )
                                )
                            } else {
                                addToCartClick(
                                    ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                        item,
                                        AddToCartActionType.TYPED_DECREASED,
                                        true,
                                        false
                                    )
                                )
                            }
                            addToCartClick.invoke(
                                ProductCarouselEvent.AddToCartClicked(
                                    CartEvent(
                                        item.productItemNumber ?: "",
                                        item.productId ?: "",
                                        index,
                                        true
                                    )
                                )
                            )
                            quantityEditTextClicked.value = false
                            controller?.hide()
                        }
                    ),
                    singleLine = true
                )
            }
        } else {
            // Read-only mode: tapping anywhere in the slot switches it to the text field.
            Box(
                modifier = Modifier
                    .focusRequester(quantityTextFieldRequester)
                    .focusable()
                    .onGloballyPositionedCrashPrevention {
                        // Same first-placement focus rule as the edit field, tracked by its own
                        // flag.
                        if (!quantityTextPlaced.value) {
                            quantityTextPlaced.value = true
                            if (isAccessibilityEnabled) {
                                quantityTextFieldRequester.requestFocus()
                            }
                        }
                    }
                    .weight(1f)
                    .clickable {
                        // Switching to edit mode shows the field text, which starts from the
                        // quantity shown here.
                        quantityEditTextClicked.value = true
                    }
            ) {
                // Shows currentQuantity, which matches the quantity parameter unless typing
                // changed it since the last recomposition.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = dp_6),
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    color = PalletColor.green40,
                    fontWeight = PalletFontWeight.bold,
                    fontSize = sp_14,
                    textAlign = TextAlign.Center,
                    lineHeight = sp_24,
                    maxLines = 1,
                    text = currentQuantity.intValue.toString()
                )
            }
        }
        //Increment
        Box(
            modifier = Modifier
                .focusRequester(incrementButtonRequester)
                .focusable()
                .semantics { role = Role.Button }
                .semantics {
                    // Uses the server label when present, else the bundled add_item string.
                    contentDescription = stringsMap["increaseQuantity_Accessbility_Label"]
                        ?: context.getString(R.string.add_item)
                }
                .size(dp_36 * fontScale)
                .align(Alignment.CenterVertically)
                .background(PalletColor.gray80)
                .clickable {
                    // Example: quantity 4 updates item to 5, sends a cart event with 5, then an
                    // INCREMENT analytics event.
                    item.updateQuantity(quantity + 1)
                    val newQuatity = quantity.plus(1)
                    addToCartClick.invoke(
                        ProductCarouselEvent.AddToCartClicked(
                            CartEvent(
                                item.productItemNumber ?: "",
                                item.productId ?: "",
                                newQuatity,
                                true
                            )
                        )
                    )
                    addToCartClick(
                        ProductCarouselEvent.OnAddToCartEventForAnalytics(
                            item,
                            AddToCartActionType.INCREMENT
                        )
                    )
                }
                .border(dp_1, defaultTextColor, RoundedCornerShape(dp_3))
        ) {
            // Unlike the decrement image, no tint is applied, so the drawable's own colours show.
            Image(
                painter = painterResource(R.drawable.ic_increment),
                modifier = Modifier
                    .focusable(false)
                    .align(Alignment.Center),
                contentDescription = null,
                contentScale = ContentScale.None
            )
        }
    }
}

/**
 * Keeps, in order, only characters for which isDigit is true; "a1b2" gives "12", and input with no
 * digits gives an empty string, which onValueChange maps to quantity 0.
 */
private fun filterNumbers(input: String): String {
    val stringBuilder = StringBuilder()
    for (element in input) {
        if (element.isDigit()) {
            stringBuilder.append(element)
        }
    }
    return stringBuilder.toString()
}
