/*
 * Draws an icon followed by a text label as one clickable row that accessibility services treat as
 * a single button announced by its label. On click, the row runs the caller's callback and then
 * writes its own FocusRequester into the shared MutableState passed in, so the holder of that
 * state gets a handle to the row that was tapped. A preview renders the row with sample resources.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.nativesearch.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.TextLinkColor

/**
 * The label serves as both the visible text and the row's spoken description, so callers pass one
 * string for both.
 */
@Composable
fun LabelWithIconComponent(
    @DrawableRes drawResId: Int,
    label: String,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    labelColor: Color = defaultTextColor,
    arrangement: Arrangement.Horizontal = Arrangement.Start,
    onClick: () -> Unit,
    fsaButtonFocusRequester: MutableState<FocusRequester>
) {
    // Remembered so the same requester survives recomposition; a new instance on each pass would
    // leave the state holding a requester no longer attached to the row.
    val requester = remember { FocusRequester() }

    Row(
        modifier = Modifier
                .focusRequester(requester)
                .semantics {
                    // Setting the description on the Row lets the whole row be read once as a
                    // unit, which is why the children below opt out of semantics.
                    contentDescription = label
                    role = Role.Button
                }
                .clickable {
                    onClick()
                    // Runs after onClick, so the shared state still holds the previous requester
                    // while the callback executes.
                    fsaButtonFocusRequester.value = requester
                },
        horizontalArrangement = arrangement
    ) {
        // A null contentDescription keeps the icon out of accessibility output because it is
        // decorative.
        Image(
            painter = painterResource(id = drawResId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.None,
        )
        Text(
            text = label,
            modifier = Modifier.semantics { invisibleToUser() }, // avoid repeating content talk back reading
            color = labelColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily
        )
    }
}

/**
 * The FocusRequester state is remembered locally only to satisfy the required parameter.
 */
@Preview
@Composable
private fun LabelWithIconComponentPreview() {
    LabelWithIconComponent(
        drawResId = R.drawable.ic_checkmark,
        label = LocalContext.current.getString(R.string.fsa_eligible_item_label),
        fontSize = sp_14,
        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
        fontWeight = FontWeight(400),
        labelColor = TextLinkColor,
        arrangement = Arrangement.spacedBy(dp_8),
        onClick = {},
        fsaButtonFocusRequester = remember { mutableStateOf(FocusRequester()) }
    )
}
