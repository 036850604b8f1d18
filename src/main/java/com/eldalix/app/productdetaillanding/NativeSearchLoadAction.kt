/*
 * Pops the helper's fragment from native search navigation, then opens the URL in a web fragment.
 */
package com.eldalix.app.productdetaillanding

internal class NativeSearchLoadAction(
    private val impl: ProductDetailPageLandingHelperImpl,
    private val url: String,
) {
    operator fun invoke() {
        impl.nativeSearchNavigationHelper.popFragment(impl.fragment)
        impl.nativeSearchNavigationHelper.loadWebFragment(url, false)
    }
}
