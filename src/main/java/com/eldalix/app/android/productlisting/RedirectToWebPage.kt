package com.eldalix.app.android.productlisting

import android.net.Uri
import com.eldalix.app.productlisting.presentation.ui.ProductListingViewModel
import com.eldalix.app.ui.util.appendURL

/** Process ui state where the url is redirected to web page */
internal fun redirectToWebPage(uiState: ProductListingViewModel.UiState, helper: ProductListingHelper) {
    // Relative urls are resolved against the domain url
    val url = if ((uiState as ProductListingViewModel.UiState.RedirectToWeb).url.startsWith("http")) {
        (uiState as ProductListingViewModel.UiState.RedirectToWeb).url
    } else {
        // Reached for urls not starting with "http", a prefix that also covers "https". Every cast
        // here throws ClassCastException unless the state is RedirectToWeb.
        appendURL(
            helper.productListingViewModel.domainUrl,
            (uiState as ProductListingViewModel.UiState.RedirectToWeb).url
        )
    }
    // The launching intent's data takes precedence over the ui state url when it points to the domain
    helper.redirectToWebPageOnUiState(
        helper.productListingFragment.activity?.intent?.data
            ?.takeIf { isDomainUri(it, helper.productListingViewModel.domainUrl.toString()) }
            ?.toString()?.takeIf { it.isNotBlank() }
            ?: url
    )
}

private fun isDomainUri(uri: Uri, domainUrl: String): Boolean {
    // With no host in the domain url, no uri counts as a domain uri, so the ui state url is used.
    val domainHost = Uri.parse(domainUrl).host ?: return false
    val scheme = uri.scheme?.lowercase()
    // Only http or https with the same host, compared ignoring case. Port and path are not
    // checked.
    return (scheme == "https" || scheme == "http") && domainHost.equals(uri.host, ignoreCase = true)
}
