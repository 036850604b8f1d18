/*
 * Draws a sort control as a single card with a chevron-down icon. Its text is a localized prefix
 * resource followed by the caller's label. The caller's selection state and click handler are
 * passed straight through to that card. The preview renders it unselected with a no-op click.
 */
package com.eldalix.app.sdui.presentation.component.grssearch

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.labelWithIcon.LabelWithIconOnCardComponent
import com.eldalix.app.ui.theme.dp_8

@Preview(showBackground = true)
@Composable
fun PreviewSortContainerComponent() {
    // The preview passes LocalContext.current so that the prefix string resource can resolve when
    // the preview renders.
    SortContainerComponent(
        label = "Sort By",
        isSelected = false,
        context = LocalContext.current,
        onClick = { }
    )
}

@Composable
fun SortContainerComponent(
    modifier: Modifier = Modifier,
    context: Context,
    label: String?,
    isSelected: Boolean,
    onClick: () -> Unit = { },
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(dp_8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shadows the label parameter. The prefix and value are joined with no separator, and a
        // null label appends nothing.
        val label = context.getString(R.string.sort_by_label) + label.orEmpty()

        // The caller's modifier is applied to the card, not the Row, and isSelected is passed as
        // the card's enabled flag.
        LabelWithIconOnCardComponent(
            modifier,
            null,
            label = label,
            icon = R.drawable.ic_chevron_down,
            enabled = isSelected,
            onClick = onClick
        )
    }
}
