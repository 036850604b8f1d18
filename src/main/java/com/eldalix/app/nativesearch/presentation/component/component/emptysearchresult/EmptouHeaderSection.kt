package com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.ui.theme.dp_15

/**
 * The header space above the empty-result content when no app header is shown: the dp_15 gap that
 * ComposableSingletonsEmptySearchResultsScreenComponentKt holds for this list.
 */
@Composable
internal fun EmptouHeaderSection() {
    Spacer(modifier = Modifier.height(dp_15))
}
