/*
 * Holds one process-wide ProductDetailPageAnalytics. An implementation must be registered before
 * any getter is used, otherwise the getters throw IllegalStateException.
 */
package com.eldalix.app.sdui.analytics

object ProductDetailsPageServiceLocator {
    private var productDetailAnalytics: ProductDetailPageAnalytics? = null

    /**
     * A later call replaces the earlier implementation.
     */
    fun registerProductDetailAnalytics(impl: ProductDetailPageAnalytics) {
        productDetailAnalytics = impl
    }

    fun getProductDetailPageAnalytics(): ProductDetailPageAnalytics =
        productDetailAnalytics ?: throw IllegalStateException("ProductDetailPage Analytics implementation not provided")

    /**
     * Property form of getProductDetailPageAnalytics() for Kotlin callers; throws the same way.
     */
    val productDetailPageAnalytics: ProductDetailPageAnalytics
        /**
         * Fixes the JVM getter name for Java callers.
         */
        @JvmName("productDetailPageAnalytics") get() = getProductDetailPageAnalytics()
}
