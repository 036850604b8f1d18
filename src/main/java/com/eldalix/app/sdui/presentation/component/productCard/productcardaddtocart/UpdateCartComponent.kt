/*
 * Draws a cart quantity stepper for a product card. It has an optional error row, a minus or
 * delete button, a middle slot and a plus button, plus a heart button for some test variants; the
 * middle slot shows the in-cart count or, once tapped, a numeric text field. A local counter
 * drives what is shown. Each button press or keyboard Done updates it, passes the quantity to
 * setItemCount and writes an OnUpdateCartEvent into the shared state flow, while buttons and every
 * keystroke also call onQuantityChange. Chained LaunchedEffects turn errors and count changes into
 * screen reader announcements, and another moves focus into the text field when it opens.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import com.eldalix.app.sdui.util.CartIconButton
import com.eldalix.app.sdui.util.VerticalDivider
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * itemCount only seeds the local counter, text is read only to hide the heart for the empty-state
 * label, and info only supplies the test variant that decides whether the heart appears.
 */
@Composable
fun UpdateCartComponent(
    modifier : Modifier,
    onQuantityChange: (Int) -> Unit,
    onHeartClick: (() -> Unit),
    isSaved: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isEnabled: Boolean,
    errorMessage: String,
    text: String,
    itemCount: Int,
    setItemCount: (Int) -> Unit,
    parentPartNumber: String,
    model: AddToCartChildModel?,
    info: PdpAbTestingInfo?,
    productId: String,
    productDescription: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    warehousePurchaseOptionState: WarehousePurchaseOptionState
) {
    // Attached to the error row, which exists only while errorMessage is not blank, the same
    // condition the error effect checks before requesting focus.
    val errorMessageFocusRequester = remember { FocusRequester() }
    // One-shot flag set by the plus and minus buttons; the effect below consumes it and clears it
    // back to false.
    var shouldRequestFocus by remember { mutableStateOf(false) }
    // Seeded from itemCount only on first composition, because remember has no key; later changes
    // to itemCount do not reset it while this composable stays in composition.
    var counter by remember { mutableStateOf(itemCount) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Switches the middle slot between the tappable count label (false) and the editable text
    // field (true).
    var isInputClicked by remember { mutableStateOf(false) }
    // These two flags flip to true on the first layout of the label and the field respectively,
    // and then stay true.
    var isTextPositioned by remember { mutableStateOf(false) }
    var isEditPositioned by remember { mutableStateOf(false) }
    // Also seeded once. For counter 12 this gives text "12" with the cursor at index 2. Opening the
    // field resets it to the current counter.
    var value by remember {
        mutableStateOf(TextFieldValue(text = "$counter", selection = TextRange("$counter".length))) }

    // Remembered so the service locator lookup runs once, not on every recomposition.
    val productDetailPageAnalytics = remember {
        ProductDetailsPageServiceLocator.getProductDetailPageAnalytics()
    }


    val imageShareSaveVariant = info?.imageShareSaveVariant
    val imageShareSaveVariants =
        setOf(ImageShareSaveVariant.VARIANT_1A, ImageShareSaveVariant.VARIANT_1C, ImageShareSaveVariant.VARIANT_2A, ImageShareSaveVariant.VARIANT_2C)
    // The Costco Next label used by the empty state.
    val costcoNext = costcoNextLabel()
    // The accessibility strings are rebuilt on each recomposition, so they always carry the
    // current counter. For counter 3 the field's description reads the quantity tag, then "3, "
    // and then the text-input tag.
    val editTextClickedDescription = stringResource(R.string.ally_edit_quantity)
    val inputCardDescription = editTextClickedDescription + " " + stringResource(R.string.in_cart, counter)
    val editTextTag = stringResource(R.string.ally_quantity)
    val inputTextTag = editTextTag + " " + counter + ", " + stringResource(R.string.ally_text_input)

    val view = LocalView.current
    var messageToAnnounce by remember { mutableStateOf<String?>(null) }
    val textfieldFocusRequester = remember { FocusRequester() }

    // Keyed on the message text, so this runs when the error changes; the same error shown twice
    // in a row is not focused or announced again.
    LaunchedEffect(errorMessage) {
        if (errorMessage.isNotBlank()) {
            errorMessageFocusRequester.requestFocus()
            messageToAnnounce = "Error: $errorMessage"
        }
    }

    // counter and shouldRequestFocus change in the same click, so the recomposition that starts
    // the next effect already holds the new count in this string.
    val contentToAnnounce = "" + stringResource(R.string.in_cart, counter)
    // Clearing the flag re-runs this effect with false, which does nothing, and lets the next
    // button press trigger it again.
    LaunchedEffect(shouldRequestFocus) {
        if (shouldRequestFocus) {
            messageToAnnounce = contentToAnnounce
            shouldRequestFocus = false
        }
    }

    // Resetting to null after each announcement makes the key change again on the next message, so
    // an identical message repeated later is still announced.
    LaunchedEffect(messageToAnnounce) {
        messageToAnnounce?.let { msg ->
            if (msg.isNotBlank()) {
                view.announceForAccessibility(msg)
            }
            messageToAnnounce = null
        }
    }

    // Runs after the recomposition that swaps in the text field, so the field's focus requester is
    // normally attached by then.
    LaunchedEffect(isInputClicked) {
        if (isInputClicked) {
            try {
                textfieldFocusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                // requestFocus throws if the text field is not attached yet
            }
        }
    }


    Column(
        modifier = modifier.padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Error message
        if (errorMessage.isNotBlank()) {
            // Semantics are set on the row and cleared on the icon and text, so a screen reader
            // reads the error once, prefixed with "Error: ".
            Row(
                modifier =
                    Modifier
                        .semantics(mergeDescendants = false) {
                            this@semantics.contentDescription = "Error: $errorMessage"
                        }
                        .focusRequester(errorMessageFocusRequester),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_alert),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dp_18)
                        .clearAndSetSemantics { },
                    tint = PalletColor.red40
                )
                Spacer(Modifier.width(dp_4))
                Text(
                    text = errorMessage,
                    modifier = Modifier
                        .clearAndSetSemantics { },
                    color = PalletColor.red40,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_18
                )
            }
            Spacer(Modifier.height(dp_4))
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .clip(RoundedCornerShape(10))
                    .background(Color.White)
                    .border(dp_1, Color.Gray, RoundedCornerShape(10)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon becomes a delete icon at counter 1 because the next press takes the
                // quantity to 0.
                CartIconButton(
                    if (counter == 1) R.drawable.ic_delete else R.drawable.ic_decrement,
                    {
                        // Stepping down never goes below 0. For example, 3 becomes 2, and both 1
                        // and 0 become 0.
                        if (counter > 1) {
                            counter -= 1
                        } else {
                            counter = 0
                        }
                        // The order is: store the count, publish the cart event with
                        // increaseQuantity false, report the change, then request an announcement
                        // of the new count.
                        setItemCount(counter)
                        onUiClickEventState.value = OnUpdateCartEvent(
                            parentPartNumber = parentPartNumber,
                            itemPartNumber = model?.itemPartNumber ?: "",
                            quantity = counter,
                            increaseQuantity = false ,
                            isQuantityTyped = false,
                            warehousePurchaseOptionState = warehousePurchaseOptionState
                        )
                        onQuantityChange(counter)
                        shouldRequestFocus = true
                    },
                    false,
                    counter,
                )

                VerticalDivider()
                if (isInputClicked) {

                    // Only this box carries the field's description; the BasicTextField inside
                    // clears its own semantics, so the field is read once.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .semantics {
                                this@semantics.contentDescription = inputTextTag
                            }
                            .align(Alignment.CenterVertically)
                            .onGloballyPositionedCrashPrevention {
                                if (!isEditPositioned) {
                                    isEditPositioned = true
                                }
                            }
                            .focusable(enabled = true, interactionSource = null),
                        contentAlignment = Alignment.TopStart) {

                        val editQuantityTextStyle =
                            TextStyle(
                                color = PalletColor.green40,
                                fontSize = sp_14,
                                fontWeight = PalletFontWeight.bold,
                                fontFamily = LocalCostcoTypography.current.fontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = sp_24
                            )

                        val keyboardoptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                        // Non-digit characters are dropped first. If nothing is left, toIntOrNull
                        // gives null and nothing happens: the field stays open and the keyboard
                        // stays up.
                        val onDoneAction = KeyboardActions(onDone = {
                            // Process the numeric input
                            val filteredValue = value.text.filter { it.isDigit() }
                            val quantity = filteredValue.toIntOrNull()
                            if (quantity != null) {
                                setItemCount(quantity)
                                // increaseQuantity is worked out before counter is overwritten
                                // below. With counter 2, typing 5 gives true, and typing 0 gives
                                // false with quantity 0.
                                onUiClickEventState.value = OnUpdateCartEvent(
                                    parentPartNumber = parentPartNumber,
                                    itemPartNumber = model?.itemPartNumber ?: "",
                                    quantity = quantity,
                                    increaseQuantity =  counter < quantity ,
                                    isQuantityTyped = true,
                                    warehousePurchaseOptionState = warehousePurchaseOptionState
                                )
                                counter = quantity
                                // Closing the field switches the slot back to the count label,
                                // which now shows the typed quantity.
                                isInputClicked = false
                                keyboardController?.hide() // Hide the keyboard
                            }
                        })

                        BasicTextField(
                            value = value,
                            onValueChange = { newValue ->
                                if (newValue.text.length <= 3) { // Maximum length check
                                    // Each accepted keystroke reports a quantity right away, and
                                    // an empty field reports 0. The cart event is published only
                                    // on Done.
                                    onQuantityChange(
                                        if (filterNumbers(newValue.text)
                                                .isNotEmpty()
                                        ) filterNumbers(newValue.text).toInt() else 0
                                    )
                                    value = newValue.copy(
                                        text = filterNumbers(newValue.text)
                                    )
                                }
                            },
                            textStyle = editQuantityTextStyle,
                            keyboardOptions = keyboardoptions,
                            keyboardActions = onDoneAction,
                            singleLine = true,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clearAndSetSemantics {  }
                                .focusRequester(textfieldFocusRequester)
                        )
                    }
                } else {
                    // The closed state acts as a button whose description combines the edit hint
                    // with the in-cart count. Tapping it reloads the field text from the current
                    // counter with the cursor at the end, then opens the field.
                    Box(modifier = Modifier
                        .weight(1f)
                        .semantics {
                            this@semantics.role = Role.Button
                            this@semantics.contentDescription = inputCardDescription
                        }
                        .align(Alignment.CenterVertically)
                        .onGloballyPositionedCrashPrevention {
                            if (!isTextPositioned) {
                                isTextPositioned = true
                            }
                        }
                        .clickable {
                            value = TextFieldValue(text = "$counter", selection = TextRange("$counter".length))
                            isInputClicked = true
                        }, contentAlignment = Alignment.TopStart) {
                        Text(
                            text = stringResource(R.string.in_cart, counter),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clearAndSetSemantics {  }, // Centering within the Box
                            color = PalletColor.green40,
                            fontSize = sp_14,
                            fontWeight = PalletFontWeight.bold,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = sp_24,
                            maxLines = 1
                        )
                    }
                }

                VerticalDivider()
                CartIconButton(
                    R.drawable.ic_increment,
                    {
                        // Stepping up has no upper bound here, unlike typed input. Its sequence
                        // mirrors the minus button, with increaseQuantity true.
                        counter += 1
                        setItemCount(counter)
                        onUiClickEventState.value = OnUpdateCartEvent(
                            parentPartNumber = parentPartNumber,
                            itemPartNumber = model?.itemPartNumber ?: "",
                            quantity = counter,
                            increaseQuantity = true,
                            isQuantityTyped = false,
                            warehousePurchaseOptionState = warehousePurchaseOptionState

                        )
                        onQuantityChange(counter)
                        shouldRequestFocus = true
                    },
                    true,
                    counter
                )
            }

            // The heart shows only for variants 1A, 1C, 2A and 2C, and only when text is not the
            // Costco Next label. A null variant is not in the set, so no heart is shown.
            if (imageShareSaveVariants.contains(imageShareSaveVariant)) {
                if(text != costcoNext) {
                    Spacer(Modifier.width(dp_12))
                    ProductHeartIconComponent(
                        false,
                        isSaved = isSaved,
                        onClick = onHeartClick,
                        modifier = Modifier
                            .height(dp_40)
                            .width(dp_40),
                        productDescription = productDescription)
                }
            }
        }
    }
}

/**
 * Keeps every character for which isDigit is true, in order, so "1a2" becomes "12" and input with
 * no digits gives an empty string.
 */
private fun filterNumbers(input: String): String {
    return input.filter { it.isDigit() }
}

@Preview(showBackground = true)
@Composable
fun UpdateCartComponentPreview() {
    // With VARIANT_0 the heart is hidden, itemCount 1 shows the delete icon, and the empty
    // errorMessage hides the error row.
    UpdateCartComponent(
        modifier = Modifier,
        onQuantityChange = {},
        onHeartClick = { },
        isSaved = true,
        onUiClickEventState = MutableStateFlow(OnAddToCartEvent("","",1)),
        isEnabled = true,
        errorMessage = "",
        text = "",
        itemCount = 1,
        setItemCount = {},
        parentPartNumber = "",
        model = AddToCartChildModel(),
        info = PdpAbTestingInfo(
            imageShareSaveVariant = ImageShareSaveVariant.VARIANT_0
        ),
        productId = "12345",
        productDescription = "",
        pageCrumbs = "",
        pageCrumbsTop = "",
        url = "",
        warehousePurchaseOptionState = WarehousePurchaseOptionState()
    )
}
