/*
 * Sends a NavController to the pdf_viewer route, carrying a PDF link and title as query arguments.
 */
package com.eldalix.app.productdetaillanding.navigation

import android.net.Uri
import androidx.navigation.NavController

fun NavController.navigateToPdfViewer(
    pdfUrl: String,
    title: String = "Manual Guide",
) {
    if (pdfUrl.isBlank()) return

    // Encoding keeps '&' or '=' inside the values from splitting the query string.
    val encodedUrl = Uri.encode(pdfUrl)
    val encodedTitle = Uri.encode(title)
    navigate("pdf_viewer?url=$encodedUrl&title=$encodedTitle")
}
