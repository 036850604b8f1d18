/*
 * Defines ten named constants that tag analytics events; the enum carries no data or behavior
 * beyond each constant's name and order.
 */
package com.eldalix.app.nativesearch

enum class AnalyticsEventType {
    AnnoucementAdAnalyticsEventType,
    DefaultAnalyticsEventType,
    LoadMoreAnalyticsEventType,
    SignInAnalyticsEventType,
    SeeOptionsAnalyticsEventType,
    ProductUIAnalyticsEventType,
    SwatchAnalyticsEventType,
    IngridProductEventType,
    CriteoBannerEventType,
    ButtonSliderAnalyticsEventType
}
