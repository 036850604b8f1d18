/*
 * Renders a quantity stepper for a search item that is already in the cart. It has a decrement or
 * remove button, a middle area, and an increment button. The middle area shows the in-cart count
 * and becomes a numeric text field when tapped. Every change first calls item.updateQuantity and
 * then writes two values in a row to the shared onUiClickCallback flow: an analytics event, then
 * an OnUpdateCartEvent carrying groupId, productId and the new count. The shown count and the
 * field text are remembered with currentItemCountInCart as key, so they reset whenever the caller
 * passes a different count. A boolean state switches edit mode on, and a LaunchedEffect then moves
 * focus into the field.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.AddToCartActionType
import com.eldalix.app.nativesearch.presentation.model.OnAddToCartEventForAnalytics
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUpdateCartEvent
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_36
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.Gray500
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.Success
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The context is used only for getString calls that supply the two buttons' content descriptions.
 * All cart changes leave this composable as values set on onUiClickCallback; nothing here reads
 * that flow.
 */
@Composable
fun AddMultipleItemsToCartCTA(
    modifier:Modifier,
    context: Context,
    item: SearchItemComponentModel,
    currentItemCountInCart:Int,
    onUiClickCallback:MutableStateFlow<OnUiClickEvent?>
) {

    // Both 36dp button boxes are multiplied by this factor so they grow with the user's font size.
    // For example, a fontScale of 1.3 gives boxes of 46.8dp.
    val fontScale = LocalDensity.current.fontScale
    val keyboardController = LocalSoftwareKeyboardController.current
    // Seeded from currentItemCountInCart and keyed on it, so a later change to that parameter
    // resets this count and the text field value below.
    val textQuantity = remember(currentItemCountInCart) { mutableIntStateOf(currentItemCountInCart) }
    // Edit mode is remembered without a key, so it survives a change of currentItemCountInCart.
    // Only the Done action or leaving composition clears it.
    val quantityEditTextClicked = remember { mutableStateOf(false) }
    val quantityEditTextFocusRequester = remember { FocusRequester() }
    // The cursor starts after the last digit. For a count of 12 the text is "12" and the selection
    // is TextRange(2), so typing appends.
    val textFieldValueState = remember(currentItemCountInCart) {
        mutableStateOf(
            TextFieldValue(textQuantity.intValue.toString(),
                selection = TextRange(textQuantity.intValue.toString().length))
        )
    }
    // At exactly one item the decrement button removes the item, so its spoken label changes to
    // match the delete icon below.
    val bottomDecrement = if (currentItemCountInCart == 1) context.getString(R.string.remove_item) else context.getString(
        R.string.decrease_quantity
    )
    // Focus is requested here rather than in the click handler because the BasicTextField holding
    // this FocusRequester only exists after the next composition. This effect runs after that
    // composition, once the flag has turned true.
    LaunchedEffect(quantityEditTextClicked.value){
        if(quantityEditTextClicked.value){
            quantityEditTextFocusRequester.requestFocus()
        }
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        //Reduce Item Count
        Box(modifier = Modifier
            .size(dp_36 * fontScale)
            .align(Alignment.CenterVertically)
            .background(
                color = Gray500
            )
            .clickable(onClick = {
                if (currentItemCountInCart > 1) {
                    // With more than one item, the count is lowered by one, for example from 3 to
                    // 2, and the action is reported as DECREMENT. Any count of 1 or below takes
                    // the else branch, which sends 0 and reports TRASH.
                    item.updateQuantity(currentItemCountInCart - 1)
                    onUiClickCallback.value =
                        OnAddToCartEventForAnalytics(item,AddToCartActionType.DECREMENT)
                    onUiClickCallback.value = OnUpdateCartEvent(
                        item.groupId, item.productId,
                        currentItemCountInCart - 1
                    )
                } else {
                    item.updateQuantity(0)
                    onUiClickCallback.value =
                        OnAddToCartEventForAnalytics(item,AddToCartActionType.TRASH)
                    onUiClickCallback.value = OnUpdateCartEvent(
                        item.groupId,
                        item.productId, 0
                    )
                }
            })
            .border(
                width = dp_1,
                color = defaultTextColor,
                shape = RoundedCornerShape(size = dp_3))) {
            // The icon switches to delete only when the count is exactly 1. This matches
            // bottomDecrement above.
            Image(
                painter =
                    if(currentItemCountInCart==1){
                        painterResource(
                            id = R.drawable.ic_delete
                        )
                    }else{
                        painterResource(
                            id = R.drawable.ic_decrement
                        )
                    },
                //"remove one from the cart"
                contentDescription = bottomDecrement,
                modifier = Modifier
                    .semantics {
                        // The Button role goes on the image because the image carries the
                        // description. The click itself is handled by the surrounding Box.
                        role = Role.Button
                    }
                    .align(Alignment.Center),
                contentScale = ContentScale.None,
            )
        }
        // In edit mode the label is replaced by the field. Both take weight 1f, so the side
        // buttons keep their size.
        if(quantityEditTextClicked.value){
            Box(modifier = Modifier.weight(1f)){
                BasicTextField(
                    value = textFieldValueState.value,
                    onValueChange = { text ->
                        if (text.text.length<=3){
                            //Filter here
                            val textWithFilter: String = text.text.filterNumbers()
                            // Input longer than three characters is ignored before filtering,
                            // which keeps typed values at 999 or below. Non-digits are dropped, so
                            // "4a" becomes 4, and an emptied field counts as 0.
                            val count = if(textWithFilter.isNotEmpty()) {
                                (textWithFilter).toInt()
                            }else{
                                0
                            }
                            textQuantity.intValue = count
                            // The filtered text replaces the typed text, while the incoming
                            // selection is kept from the new value.
                            textFieldValueState.value = text.copy(text = textWithFilter)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = dp_8)
                        .focusRequester(focusRequester = quantityEditTextFocusRequester),
                    textStyle = TextStyle(
                        color = Success,
                        fontSize = sp_14,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = sp_24
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            if(item.quantity < textQuantity.intValue){
                                // A typed value above item.quantity is reported as
                                // TYPED_INCREASED. An equal or lower value, including 0, is
                                // reported as TYPED_DECREASED. Both paths then send the typed
                                // count to the cart, leave edit mode and hide the keyboard.
                                item.updateQuantity(textQuantity.intValue)
                                onUiClickCallback.value =
                                    OnAddToCartEventForAnalytics(item,AddToCartActionType.TYPED_INCREASED)
                            }else{
                                item.updateQuantity(textQuantity.intValue)
                                onUiClickCallback.value =
                                    OnAddToCartEventForAnalytics(item,AddToCartActionType.TYPED_DECREASED)
                            }
                            onUiClickCallback.value = OnUpdateCartEvent(
                                item.groupId,
                                item.productId, textQuantity.intValue
                            )
                            quantityEditTextClicked.value = false
                            keyboardController?.hide()
                        }
                    ),

                    singleLine = true,
                )
            }
        }else{
            // Tapping anywhere in the weighted label area turns on edit mode. The LaunchedEffect
            // above then focuses the field.
            Box(modifier = Modifier
                .weight(1f)
                .clickable(onClick = {
                    quantityEditTextClicked.value = true
                })){
                // The label shows textQuantity through the in_cart string resource. Outside edit
                // mode this equals currentItemCountInCart, unless a typed value was confirmed
                // before the caller passed a new count.
                Text(
                    text = stringResource(id = R.string.in_cart,textQuantity.intValue),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = dp_6),
                    color = Success,
                    fontSize = sp_14,
                    fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = sp_24,
                    maxLines = 1
                )
            }

        }
        // Increment always adds one to currentItemCountInCart rather than to textQuantity, so 5
        // becomes 6. No upper bound is applied here, unlike the three-digit limit on typed input.
        Box(modifier = Modifier
            .size(dp_36 * fontScale)
            .align(Alignment.CenterVertically)
            .background(
                color = Gray500
            )
            .clickable(onClick = {
                item.updateQuantity(currentItemCountInCart + 1)
                onUiClickCallback.value =
                    OnAddToCartEventForAnalytics(item,AddToCartActionType.INCREMENT)
                onUiClickCallback.value = OnUpdateCartEvent(
                    item.groupId, item.productId,
                    currentItemCountInCart + 1
                )
            })
            .border(
                width = dp_1,
                color = defaultTextColor,
                shape = RoundedCornerShape(size = dp_3))) {
            Image(
                painter = painterResource(
                    id = R.drawable.ic_increment
                ),
                contentDescription = context.getString(R.string.add_item),
                modifier = Modifier
                    .semantics {
                        // As with the decrement icon, the role marks the image as a button for
                        // accessibility services, while the Box receives the click.
                        role = Role.Button
                    }
                    .align(Alignment.Center),
                contentScale = ContentScale.None,
            )
        }
    }
}
/**
 * Keeps only characters for which Char.isDigit is true, preserving their order. For example, "1-2"
 * becomes "12" and "abc" becomes an empty string, which the field handler treats as 0.
 */
private fun String.filterNumbers(): String {
    return this.filter{ c: Char -> c.isDigit() }
}
