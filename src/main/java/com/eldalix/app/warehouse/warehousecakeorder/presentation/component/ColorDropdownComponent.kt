/*
 * Renders a read-only outlined field that shows the caller's current color string and opens a menu
 * of color choices under it. One remembered boolean, menuState, is read and written by the anchor
 * box, the trailing chevron and the DropdownMenu, so all three always agree on whether the menu is
 * open. The component keeps no selection of its own: picking an item closes the menu and passes
 * the string to onColorSelected. The field then changes only when the caller recomposes it with a
 * new selectedColor. The label text comes from initialSelectedColor and never changes with the
 * selection.
 */
package com.eldalix.app.warehouse.warehousecakeorder.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.warehouse.R

/**
 * Stateless with respect to the chosen value: selectedColor is what is displayed, and
 * onColorSelected is the only way a pick leaves this function. If the caller ignores the callback,
 * the field keeps showing the old value even though the menu closed.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ColorDropdownMenu(
    modifier: Modifier,
    initialSelectedColor: String,
    list: List<String>? = emptyList(),
    selectedColor:String,
    onColorSelected: (String) -> Unit) {
    // Remembered across recompositions but not saved across configuration changes, so after
    // recreation the menu starts closed. Toggling it recomposes the box, the chevron and the menu
    // together.
    val menuState = remember { mutableStateOf(false) }
    // The same interaction source goes to BasicTextField, DecorationBox and ContainerBox, so focus
    // and press events from the text field drive the decoration's focused/unfocused border colors
    // and thicknesses (2.dp vs 1.dp). Separate sources would leave the border stuck in its
    // unfocused look.
    val interactionSource = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current

    // Two paths write menuState: onExpandedChange receives the box's requested state, and the
    // clickable modifier flips the current value. A tap that triggers both handlers runs two
    // writes in turn, and the last one decides the final state.
    ExposedDropdownMenuBox(
        expanded = menuState.value,
        onExpandedChange = { isOpen -> menuState.value = isOpen },
        modifier = modifier.clickable{menuState.value = !menuState.value},
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // readOnly plus an empty onValueChange means keyboard input can never change the text.
            // The displayed value is only selectedColor, and the inner text field lambda supplied
            // by BasicTextField is replaced by a custom Text inside the decoration.
            BasicTextField(
                value = selectedColor,
                onValueChange = { },
                readOnly = true,
                singleLine = true,
                maxLines = 1,
                decorationBox = {innerTextField: @Composable () -> Unit ->
                    // now, start to construct our outlined text field manually
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = selectedColor,
                        innerTextField = {
                            Box(modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.TopStart,) {
                                // Long color names are cut to one line with an ellipsis, so the
                                // field height stays fixed by the 18.sp line height rather than by
                                // the text length.
                                Text(
                                    text = selectedColor,
                                    style = TextStyle(
                                        PalletColor.gray20,
                                        fontSize = 14.sp,
                                        fontWeight = PalletFontWeight.regular,
                                        fontFamily = LocalCostcoTypography.current.fontFamily,
                                        lineHeight = 18.sp
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        },
                        trailingIcon = {
                            // icon will flip according to the expanded state
                            var icon : Int
                            if(menuState.value.not()){
                                // Closed menu (menuState false) shows the down chevron, which
                                // signals that tapping will open the list.
                                icon = R.drawable.ic_chevron_down_blue
                            }else{
                                // Open menu shows the up chevron. Because the icon reads menuState
                                // directly, it flips in the same recomposition that opens or
                                // closes the DropdownMenu.
                                icon = R.drawable.chevron_up_blue
                            }
                            Image(painterResource(icon),
                                stringResource(R.string.toggle_dropdown),
                                contentScale = ContentScale.FillWidth)},
                        enabled = true,
                        interactionSource = interactionSource,
                        visualTransformation = VisualTransformation.None,
                        container = {
                            OutlinedTextFieldDefaults.ContainerBox(
                                enabled = true,
                                isError = false,
                                interactionSource = interactionSource,
                                colors = OutlinedTextFieldDefaults.colors(errorTextColor = PalletColor.red90,
                                    focusedBorderColor = PalletColor.costcoBlue,
                                    unfocusedBorderColor = PalletColor.gray50,
                                    errorBorderColor = PalletColor.red90,
                                    focusedLabelColor = PalletColor.costcoBlue,
                                    unfocusedLabelColor = PalletColor.gray50,
                                    errorLabelColor = PalletColor.red90),
                                shape = RoundedCornerShape(3.dp),
                                focusedBorderThickness = 2.dp,
                                unfocusedBorderThickness = 1.dp
                            )
                        },
                        colors = OutlinedTextFieldDefaults.colors(errorTextColor = PalletColor.red90,
                            focusedBorderColor = PalletColor.costcoBlue,
                            unfocusedBorderColor = PalletColor.gray50,
                            errorBorderColor = PalletColor.red90,
                            focusedLabelColor = PalletColor.costcoBlue,
                            unfocusedLabelColor = PalletColor.gray50,
                            errorLabelColor = PalletColor.red90),
                        singleLine = true,
                        label = {
                            Text(text = initialSelectedColor,
                                fontFamily = LocalCostcoTypography.current.fontFamily)
                        },
                    )
                },
                modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min).menuAnchor().semantics { invisibleToUser()},
                interactionSource = interactionSource,
                textStyle = TextStyle(
                    PalletColor.gray20,
                    fontSize = 14.sp,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = 18.sp
                ),
                enabled = true
            )
        }

        // Bound to the same menuState as the anchor box. A tap outside or the back gesture calls
        // onDismissRequest, which only sets the state to false and leaves the selection unchanged.
        DropdownMenu(
            expanded = menuState.value,
            onDismissRequest = { menuState.value = false },
            modifier = Modifier
        ) {
            // A null list produces no items at all, and the default emptyList() does the same. In
            // both cases the menu can still open, but it is empty.
            list?.forEach { color ->
                DropdownMenuItem(
                    text = {
                        Row(
                            modifier = Modifier.fillMaxSize().padding(vertical = 10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each item shows the raw string exactly as it appears in list. The
                            // same string is later handed unchanged to onColorSelected, so display
                            // text and reported value are identical.
                            Text(color,
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = PalletColor.black,
                                    fontSize = 17.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 22.sp
                                )
                            )
                        }
                    },

                    onClick = {
                        menuState.value = false
                        onColorSelected(color)
                    },
                    modifier = Modifier.height(IntrinsicSize.Min)
                )

                // The divider is skipped by comparing values, not positions. For
                // ["Red","Blue","Green"], dividers follow Red and Blue only. For
                // ["Red","Blue","Red"], both Red entries equal list.last(), so only Blue gets a
                // divider after it.
                if(list.last() != color){
                    HorizontalDivider(thickness = 1.dp, color = Color(0x8C808080))
                }
            }

        }
    }
}
