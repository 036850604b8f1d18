package com.eldalix.app.sdui.presentation.component.fsabottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24

/**
 * Draws a full-width header bar with an optional centered title and a close button at the right
 * edge; tapping the close button calls onCancel.
 */
@Composable
fun FsaBottomSheetHeaderComponent(text: String?, onCancel: () -> Unit) {
  val focusRequester = remember { FocusRequester() }
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The bar is a fixed 55 dp tall. Because a Box stacks its children, the close button is drawn
    // over the same row as the title rather than beside it.
    Box(
      modifier = Modifier.height(55.dp).fillMaxWidth().background(PalletColor.costcoBlue),
      contentAlignment = Alignment.Center,
    ) {
      // When text is null, no title is drawn and the bar shows only the close button.
      text?.let {
        // Announced as "<title>, <heading level 2>" by TalkBack
        val headingDescription = "$it, ${stringResource(R.string.talkback_heading_level2)}"
        // The title is focusable so that keyboard or accessibility focus can land on it, and its
        // semantics replace the spoken text with the heading description built above.
        Text(
          text = it,
          modifier =
            Modifier.padding(dp_8).fillMaxWidth().focusable().semantics {
              // This sets what screen readers announce for the title. The visible text stays the
              // plain title without the heading suffix.
              contentDescription = headingDescription
            },
          color = PalletColor.white,
          fontSize = sp_18,
          fontWeight = PalletFontWeight.bold,
          fontFamily = LocalCostcoTypography.current.fontFamily,
          textAlign = TextAlign.Center,
          lineHeight = sp_24,
        )
      }
      // CenterEnd pins the button to the right edge of the bar, whatever the title's length.
      IconButton(onClick = { onCancel() }, modifier = Modifier.align(Alignment.CenterEnd)) {
        // The end padding of 16 dp moves the icon inward from the bar's right edge.
        Icon(
          painterResource(id = R.drawable.header_close),
          contentDescription = stringResource(R.string.close),
          modifier =
            Modifier.padding(end = dp_16).align(Alignment.Center).clickable { onCancel() },
          tint = Color.White,
        )
      }
    }
  }
}

@Preview
@Composable
fun FsaBottomSheetHeaderComponentPreview() {
  // Previews the header with a sample title and a close action that does nothing.
  FsaBottomSheetHeaderComponent(text = "FSA Eligible Item", onCancel = {})
}
