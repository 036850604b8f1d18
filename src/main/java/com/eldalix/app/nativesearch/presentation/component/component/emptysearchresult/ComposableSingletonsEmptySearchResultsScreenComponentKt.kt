package com.eldalix.app.nativesearch.presentation.component.component.emptysearchresult

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.ui.theme.dp_15
import com.eldalix.app.ui.theme.dp_200

import java.util.LinkedHashMap

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
/**
 * This class contains composable lambda expressions used in the empty search results screen component.
 * Each lambda is a Composable function that represents a specific UI element.
 * 
 * The object is marked as internal to restrict its accessibility within the module.
 */
internal object ComposableSingletonsEmptySearchResultsScreenComponentKt {
    
    /**
     * A composable lambda that adds a vertical spacer with a height of 15dp.
     * This is used to create spacing in a LazyColumn layout.
     */
    internal val lambda323973612: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_15))
    }
    
    /**
     * A composable lambda that adds a vertical spacer with a height of 200dp.
     * This is used to create spacing in a LazyColumn layout.
     */
    internal val lambda_1977747328: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dp_200))
    }
    
    /**
     * A composable lambda that displays the content shown when the search results are empty,
     * with no localized strings and a click handler that does nothing.
     */
    internal val lambda797624230: @Composable () -> Unit = {
        SearchEmptyResultContainer(stringsMap = LinkedHashMap(), onClickWarehouseLocation = {})
    }
}
