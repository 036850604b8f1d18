/*
 * Draws a clickable row made of an icon and a text label, and exposes the row to accessibility
 * services as one element described by the label. Each call remembers its own FocusRequester and
 * attaches it to the row. On click it runs onClick and then writes that requester into the
 * caller's MutableState. The caller can therefore move focus back to whichever row was clicked
 * last. A preview shows one instance built from sample resources.
 */
package com.eldalix.app.sdui.presentation.component.labelWithIcon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14

/**
 * The fsaButtonFocusRequester state is only written here, never read, so whatever value it starts
 * with is replaced on the first click.
 */
@Composable
fun LabelWithIconComponent(
    @DrawableRes icon: Int,
    label: String,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    color: Color = defaultTextColor,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    onClick: () -> Unit,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
) {
    // remember keeps the same requester across recompositions, so the reference handed to the
    // caller keeps pointing at the requester attached to this row.
    val fsaButtonFocusRequesterLocal = remember { FocusRequester() }
    Row(
        modifier = Modifier
            .focusRequester(fsaButtonFocusRequesterLocal)
            .clearAndSetSemantics { contentDescription = label }
            .clickable {
                // onClick runs before the state is updated, so code inside onClick that reads the
                // state still sees the previously stored requester.
                onClick()
                // Hand this row's requester to the caller so focus can be returned here later
                fsaButtonFocusRequester.value = fsaButtonFocusRequesterLocal
            },
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is drawn at its intrinsic size without scaling and is centred vertically, while
        // the text follows the row's top alignment.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            contentScale = ContentScale.None,
        )
        // The text is hidden from accessibility, so the label is announced once through the row's
        // content description rather than twice.
        Text(
            text = label,
            modifier = Modifier.semantics { invisibleToUser() },
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
        )
    }
}

@Preview
@Composable
private fun LabelWithIconComponentPreview() {
    // The preview passes a throwaway state and an empty click handler, so clicking has no visible
    // effect.
    LabelWithIconComponent(
        icon = R.drawable.ic_checkmark,
        label = LocalContext.current.getString(R.string.fsa_eligible_item_label),
        fontSize = sp_14,
        fontFamily = LocalCostcoTypography.current.fontFamily,
        fontWeight = PalletFontWeight.regular,
        color = PalletColor.Text.link,
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        onClick = {},
        fsaButtonFocusRequester = remember { mutableStateOf(FocusRequester()) },
    )
}
