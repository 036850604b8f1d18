package com.eldalix.app.dmc.presentation.component

import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_32

@Composable
private fun AddCard(
    @DrawableRes imageRes: Int,
    title: String,
    subtitle: String,
    onAddClick: () -> Unit,
    shouldEnableDebouncedClicks: Boolean
) {
    val fontScale = LocalDensity.current.fontScale
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        WalletCardRow {
            // Icon size scales with fontScale so it grows with text, e.g. at fontScale 1.5 both
            // sides become 1.5 times dp_32 and dp_20.
            WalletCardImage(imageRes, Dp(dp_32 * fontScale), Dp(dp_20 * fontScale))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalArrangement = Arrangement.Center,
                maxItemsInEachRow = 3
            ) {
                // weight(1f) gives the title the space left after the add text, keeping the add
                // text at the end of the row.
                AddCardTitleText(modifier = Modifier.weight(1f), title)
                // Spoken label puts subtitle before title, e.g. "Add" and "Card" read as "Add
                // Card".
                AddCardText(
                    displayText = subtitle,
                    contentDescription = "$subtitle $title",
                    onClickOnAdd = onAddClick,
                    debounceClicks = shouldEnableDebouncedClicks
                )
            }
        }
    }
}

@Composable
fun AddCardText(
    modifier: Modifier = Modifier,
    displayText: String,
    contentDescription: String? = null,
    onClickOnAdd: () -> Unit,
    debounceClicks: Boolean
) {
    // Remembered without keys, so the lock survives recomposition and changes of onClickOnAdd.
    val isClickable = remember { mutableStateOf(true) }
    val handler = remember { Handler(Looper.getMainLooper()) }
    // Keyed on both texts so the semantics block is rebuilt when either label changes.
    val clearAndSetSemantics = remember(displayText, contentDescription) {
        { semanticsPropertyReceiver: SemanticsPropertyReceiver ->
            semanticsPropertyReceiver.contentDescription = contentDescription ?: displayText
            semanticsPropertyReceiver.role = Role.Button
        }
    }
    // Ignores further clicks for 300 ms after a handled click
    val clickHandler = remember(debounceClicks, onClickOnAdd, handler) {
        {
            // The lock is cleared on the main looper 300 ms later, so only the first click in that
            // window runs onClickOnAdd.
            if (isClickable.value && debounceClicks) {
                isClickable.value = false
                onClickOnAdd.invoke()
                handler.postDelayed({
                    isClickable.value = true
                }, 300)
            }
        }
    }
    // clearAndSetSemantics replaces the Text's own semantics, so screen readers hear one button
    // with the given description.
    Box(
        modifier = Modifier.clearAndSetSemantics(clearAndSetSemantics),
        contentAlignment = Alignment.TopStart
    ) {
        // Caller's modifier comes before clickable, so only the text bounds react to taps.
        Text(
            text = displayText,
            modifier = modifier
                .clickable(onClick = clickHandler),
            style = TextStyle(
                color = PalletColor.costcoBlue,
                fontSize = 13.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 16.sp
            )
        )
    }
}

@Composable
private fun AddCardTitleText(
    modifier: Modifier,
    title: String
) {
    Text(
        text = title,
        style = TextStyle(
            color = PalletColor.gray20,
            fontSize = 13.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 16.sp
        ),
        modifier = modifier
    )
}
