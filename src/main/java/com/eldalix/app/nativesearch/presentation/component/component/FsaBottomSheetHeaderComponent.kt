/*
 * Draws a bottom-sheet header: a full-width, 55 dp bar in the theme blue with an optional centred
 * bold white title and a close icon pinned to the right edge. The title gets a spoken description
 * built from its text plus a heading string resource, and every tap on the close control ends in
 * the caller's onCancel lambda.
 */
package com.eldalix.app.nativesearch.presentation.component.component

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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.CostcoBlue
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24
import com.eldalix.app.ui.theme.White

@Composable
fun FsaBottomSheetHeaderComponent(
    title: String?,
    onCancel: () -> Unit
){
    val focusRequestor = remember { FocusRequester() }

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top bar composable
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .background(color = CostcoBlue),
            contentAlignment = Alignment.Center
        ) {
            // With a null title no Text is composed, and the Box still keeps its fixed 55 dp
            // height, so the bar shows only the close button.
            title?.let {
                // Title
                val semantics = "$it, ${stringResource(id = R.string.talkback_heading_level2)}"
                    // The Text is focusable so accessibility focus can stop on it, and the
                    // semantics block replaces what is read aloud; for the title "FSA Eligible
                    // Item" it reads that text, a comma, then the heading string.
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(dp_8)
                            .fillMaxWidth()
                            .focusable().semantics { contentDescription = semantics },
                        fontSize = sp_18,
                        fontWeight = FontWeight.Bold,
                        color = White,
                        fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                        textAlign = TextAlign.Center, lineHeight = sp_24
                    )
            }
            // The title fills the Box width, so this button is laid over the title's right end
            // rather than placed beside it; the title's 8 dp padding does not reserve space for
            // it.
            IconButton(onClick = { onCancel() }, modifier = Modifier.align(Alignment.CenterEnd)) {
                Icon(
                    painter = painterResource(id = R.drawable.header_close),
                    contentDescription = stringResource(id = R.string.close),
                    tint = Color.White,
                    modifier = Modifier
                        .padding(end = dp_16)
                        .align(Alignment.Center)
                        .clickable {
                            // The icon has its own clickable that calls onCancel directly, in
                            // addition to the IconButton's onClick around it.
                            onCancel()
                        }
                )
            }
        }
    }
}

@Preview
@Composable
fun FsaBottomSheetHeaderComponentPreview() {
    // The trailing empty lambda is the onCancel argument, so tapping close in the preview does
    // nothing.
    FsaBottomSheetHeaderComponent(title = "FSA Eligible Item") {

    }
}
