/*
 * Shows a modal bottom sheet with a title header and body text, driven by state holders that the
 * caller owns. PriceDisclaimerBottomSheetComposable keeps the sheet in composition only while
 * showSheet is true. Both dismissing the sheet and tapping the header's close button set showSheet
 * to false, which removes the sheet on the next recomposition. BottomSheetHeader draws the rounded
 * blue bar with a centered title and a close button at its end. The title and body are read from
 * state on each recomposition, so the caller can change them while the sheet is open.
 */
package com.eldalix.app.sdui.presentation.component.productInfoCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_23_4

/**
 * Custom header for the bottom sheet with a title and a close button.
 *
 * @param title The title text to display in the header.
 * @param onClose Lambda to be executed when the close icon is clicked.
 */
@Composable
fun BottomSheetHeader(title: String, onClose: () -> Unit) {
    // Resolved once per composition and reused as both the icon's description and its replacement
    // semantics, so the two always match.
    val closeButtonContentDescription = stringResource(id = R.string.close)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(57.dp)
            .background(
                PalletColor.blue40,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Box stacks its children instead of laying them in a row, so this spacer does not push
        // the title or the button aside.
        Spacer(Modifier.width(16.dp))
        // clearAndSetSemantics discards the Text's own semantics, so screen readers announce the
        // title once and treat it as a heading.
        Text(
            text = title,
            modifier = Modifier
                .clearAndSetSemantics { contentDescription = title; heading() }
                .align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = sp_18,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = sp_23_4
            )
        )
        // The 48dp button keeps a full touch target around the 24dp icon, and it is pinned to the
        // end edge while the title stays centered.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterEnd)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = closeButtonContentDescription,
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics { contentDescription = closeButtonContentDescription },
                tint = Color.White
            )
        }
    }
}

/**
 * Creates and shows a [ModalBottomSheet] with the provided title and text.
 * Calls [onShowSheet] once when first composed.
 *
 * @param showSheet Controls sheet visibility.
 * @param sheetTitle Title to display in the sheet header.
 * @param sheetText Text to display in the sheet body.
 * @param onShowSheet Called once when this composable enters composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PriceDisclaimerBottomSheetComposable(
    showSheet: MutableState<Boolean>,
    sheetTitle: MutableState<String>,
    sheetText: MutableState<String>,
    onShowSheet: () -> Unit
) {
    // The state is remembered, so the sheet's position survives recomposition. With
    // skipPartiallyExpanded set to false, the sheet may also rest half open.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // When showSheet is false, the sheet leaves composition entirely, but the remembered state
    // still persists.
    if (showSheet.value) {
        // dragHandle = null lets the custom header sit flush at the top edge, and its 20dp corners
        // match the header's shape.
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            modifier = Modifier.fillMaxWidth(),
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            containerColor = Color.White,
            dragHandle = null,
        ) {
            // The modifier order matters here. Because navigationBarsPadding comes after
            // height(352.dp), the navigation bar inset is taken out of the 352dp height rather
            // than added to it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(352.dp)
                    .navigationBarsPadding()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Closing from the header sets the same flag as onDismissRequest, so both paths
                // hide the sheet the same way.
                BottomSheetHeader(
                    title = sheetTitle.value,
                    onClose = { showSheet.value = false }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The content description is reset to the same text, so it announces exactly
                    // what is shown.
                    Text(
                        text = sheetText.value,
                        modifier = Modifier.clearAndSetSemantics { contentDescription = sheetText.value },
                        style = TextStyle(
                            color = Color.DarkGray,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 24.sp
                        ),
                    )
                }
            }
        }
    }

    // With Unit as the key, this runs once when the composable enters composition, whatever
    // showSheet holds at that moment. It runs again only if the composable leaves and re-enters
    // composition, not each time the sheet is reopened.
    LaunchedEffect(Unit) { onShowSheet() }
}
