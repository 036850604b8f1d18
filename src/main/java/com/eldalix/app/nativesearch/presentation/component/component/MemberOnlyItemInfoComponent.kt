/*
 * Shows an icon-and-label badge only when the item is flagged as members-only, and otherwise draws
 * nothing. The label text, fixed styling, click callback and focus requester holder are all passed
 * on to LabelWithIconComponent.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.nativesearch.R
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12

@Composable
fun MemberOnlyItemInfo(
    context: Context,
    isMemberOnlyItem: Boolean,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    onClick: () -> Unit
) {
    // When the flag is false, this composable adds no layout, so nothing takes up space.
    if (isMemberOnlyItem) {
        LabelWithIconComponent(
            R.drawable.ic_costco_logo,
            context.getString(R.string.memebers_only_label),
            sp_12,
            fontFamily = FontFamily(Font(R.font.helvetica_neue)),
            FontWeight(400),
            arrangement = Arrangement.spacedBy(dp_4),
            onClick = { onClick() },
            fsaButtonFocusRequester = fsaButtonFocusRequester
        )
    }
}

@Preview
@Composable
private fun MemberOnlyItemInfoPreview() {
    // The FocusRequester is kept in remembered state so it survives recomposition and fits the
    // MutableState parameter.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    MemberOnlyItemInfo(LocalContext.current, true, focusRequester) { }
}
