/*
 * Shows a read-only dropdown for choosing one color name from a list of strings, built on Material
 * 3's ExposedDropdownMenuBox. Only the open/closed flag is held here. The shown value always comes
 * from selectedColor, and a choice is only reported through onColorSelected, so the caller must
 * store the choice and pass it back as selectedColor before the field changes. A non-editable text
 * field anchors the menu and draws the outline, floating label and chevron through a custom
 * decoration box. The menu lists every entry of colorList, with a divider between neighbouring
 * entries.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.ui.theme.BLACK
import com.eldalix.app.ui.theme.GRAY_700
import com.eldalix.app.warehouse.R
import com.eldalix.app.ui.nointernet.costcoBlue
import com.eldalix.app.warehouse.presentation.theme.gray900
import com.eldalix.app.warehouse.presentation.theme.redError

/**
 * The opt-in is needed because ExposedDropdownMenuBox and menuAnchor are experimental Material 3
 * APIs, and invisibleToUser is an experimental Compose UI semantics API.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun ColorDropdownMenu(
    modifier: Modifier,
    initialSelectedColor: String,
    colorList: List<String>? = listOf(),
    selectedColor: String,
    onColorSelected: (String) -> Unit,
    fonts: FeatureFlagFontsFactory
) {
    // The flag survives recomposition and starts closed on first composition. It drives both the
    // menu's visibility and which chevron the trailing icon shows.
    var expanded by remember {
        mutableStateOf(false)
    }

    // The text field, the decoration box and the container box all share this one source. That
    // keeps the label colour, border colour and border thickness in step with a single focus
    // state: 2.dp in costcoBlue when focused, 1.dp in GRAY_700 when not.
    val colorInteractionSource =
        remember {
            MutableInteractionSource()
        }

    val focusManager = LocalFocusManager.current
    // The open state is written from three places: the box's own expand callback, the clickable on
    // the outer modifier, and the menu's dismiss and item callbacks.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = it
        },
        modifier = modifier.clickable{
            // A tap anywhere on the box area inverts the current flag, so it both opens and closes
            // the menu.
            expanded = !expanded
        }
    ) {
        // The caller's modifier is applied to the box only, so its padding or size is not
        // applied twice.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The field can never be edited, because readOnly is set and onValueChange ignores
            // input, so its value always mirrors selectedColor. menuAnchor makes the DropdownMenu
            // position itself against this field. invisibleToUser marks the field's semantics node
            // as hidden from accessibility services.
            BasicTextField(
                value = selectedColor,
                onValueChange = {},
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .menuAnchor()
                        .semantics{ invisibleToUser()},

                enabled = true,
                readOnly = true,
                textStyle =
                    TextStyle(
                        color = gray900,
                        fontSize = 14.sp,
                        fontFamily = fonts.helveticaNeue.medium,
                        fontWeight = FontWeight(400),
                        lineHeight = 18.sp
                    ),
                singleLine = true,
                maxLines = 1,
                interactionSource = colorInteractionSource,
                decorationBox = { innerTextField ->
                    OutlinedTextFieldDefaults.DecorationBox(
                        value = selectedColor,
                        innerTextField = {
                            Box(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // The decoration draws this Text in place of the real inner text
                                // field. A long color name is therefore cut to one line with an
                                // ellipsis instead of scrolling inside the field. Its style
                                // repeats the field's textStyle so both render alike.
                                Text(
                                    text = selectedColor,
                                    style =
                                    TextStyle(
                                        color = gray900,
                                        fontSize = 14.sp,
                                        fontFamily = fonts.helveticaNeue.medium,
                                        fontWeight = FontWeight(400),
                                        lineHeight = 18.sp
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        },
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = colorInteractionSource,
                        isError = false,
                        label = {
                            Text(
                                text = initialSelectedColor,
                                fontFamily = fonts.helveticaNeue.medium,
                            )
                        },
                        trailingIcon = {
                            val icon =
                                if (expanded) {
                                    // The up chevron is shown while the menu is open and the down
                                    // chevron while it is closed. The icon follows expanded on
                                    // each recomposition.
                                    painterResource(R.drawable.chevron_up_blue)
                                } else {
                                    painterResource(R.drawable.ic_chevron_down_blue)
                                }
                            Image(
                                painter = icon,
                                contentDescription = stringResource(id = R.string.toggle_dropdown),
                                contentScale = ContentScale.FillWidth
                            )
                        },
                        colors =
                        OutlinedTextFieldDefaults.colors(
                            errorTextColor = redError,
                            focusedBorderColor = costcoBlue,
                            unfocusedBorderColor = GRAY_700,
                            errorBorderColor = redError,
                            focusedLabelColor = costcoBlue,
                            unfocusedLabelColor = GRAY_700,
                            errorLabelColor = redError
                        ),
                        container = {
                            OutlinedTextFieldDefaults.ContainerBox(
                                enabled = true,
                                isError = false,
                                interactionSource = colorInteractionSource,
                                colors =
                                OutlinedTextFieldDefaults.colors(
                                    errorTextColor = redError,
                                    focusedBorderColor = costcoBlue,
                                    unfocusedBorderColor = GRAY_700,
                                    errorBorderColor = redError,
                                    focusedLabelColor = costcoBlue,
                                    unfocusedLabelColor = GRAY_700,
                                    errorLabelColor = redError
                                ),
                                shape = RoundedCornerShape(3.dp),
                                focusedBorderThickness = 2.dp,
                                unfocusedBorderThickness = 1.dp
                            )
                        }
                    )
                }
            )
        }
        // onDismissRequest only clears the flag. Closing the menu by tapping outside it or
        // pressing back leaves the selection unchanged and does not call onColorSelected.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // A null colorList makes the safe call skip the loop, so the menu opens with no
            // entries, the same as the default empty list.
            colorList?.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Row(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(vertical = 10.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Entries use the regular weight at 17.sp. The field above uses the
                            // medium weight at 14.sp, so the open list reads larger than the
                            // closed value.
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                text = item,
                                style =
                                TextStyle(
                                    color = BLACK,
                                    fontSize = 17.sp,
                                    fontFamily = fonts.helveticaNeue.regular,
                                    fontWeight = FontWeight(400),
                                    lineHeight = 22.sp
                                )
                            )
                        }
                    },
                    onClick = {
                        expanded = false
                        onColorSelected(item)
                    },
                    modifier = Modifier.height(IntrinsicSize.Min)
                )
                // The divider check compares values, not positions. For ["Red", "Blue"], a divider
                // follows "Red" but not "Blue". For ["Red", "Blue", "Red"], no divider follows
                // either "Red", because both equal the last element. last() cannot fail on an
                // empty list here, since this runs only inside the loop.
                if(colorList?.last() != item) {
                    // Each divider is 1.dp thick and sits below its entry. Because the final entry
                    // gets none, the menu ends without a trailing line.
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = Color(0x8C808080),
                    )
                }
            }
        }
    }
}
