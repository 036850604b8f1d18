/*
 * Renders the shipping-and-returns drawer content by showing each Association value as HTML in its
 * own HtmlWebview. Link taps go to navigateToWebView, and PDF opens go through the NavController
 * to the PDF viewer.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.productdetaillanding.navigation.navigateToPdfViewer
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Association
import com.eldalix.app.sdui.presentation.component.webview.HtmlWebview

@Composable
fun ProductAccordionShippingAndReturns(
    list: List<Association>?,
    navigateToWebView: (String) -> Unit,
    navController: NavController
) {
    // Nothing is drawn, not even the column, when the list is null or empty.
    if (list.isNullOrEmpty()) return
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            // All entries sit in one lazy item, so they are composed together rather than one at a
            // time as they scroll in. Entries with a null value are skipped.
            list.forEachIndexed { index, item ->
                val rawHtml = item.value?.replace("<![CDATA[", "") ?: return@forEachIndexed
                // Skip blocks that start with an HTML comment
                if (rawHtml.trim().startsWith("<!--")) return@forEachIndexed
                HtmlWebview(
                    htmlString = rawHtml,
                    handleLinkTapped = { url -> navigateToWebView(url) },
                    openPdf = { pdfUrl ->
                        navController.navigateToPdfViewer(pdfUrl)
                    }
                )
                // The 8 dp gap is keyed to list position, so no gap follows the list's last
                // element.
                if (index < list.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
