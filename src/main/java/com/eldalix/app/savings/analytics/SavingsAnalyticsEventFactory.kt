package com.eldalix.app.savings.analytics

/**
 * Analytics event factory for the "Savings" microfrontend
 */
class SavingsAnalyticsEventFactory {
    /**
     * Produce [RegionSettingsClickEvent] for "Savings" microfrontend
     */
    fun regionSettingsClickEvent() = RegionSettingsClickEvent()

    /**
     * Produces [SavingsCategoryPillClickEvent] for "Savings" microfrontend
     */
    fun savingsCategoryPillClickEvent(categoryName: String?) = SavingsCategoryPillClickEvent(categoryName)

    /**
     * Produce [SavingsNoInternetMessageEvent] for "Savings" microfrontend
     */
    fun savingsNoInternetMessageEvent(noInternetMessage: String) = SavingsNoInternetMessageEvent(
        noInternetMessage
    )

    /**
     * Produce [SavingsPageLoadEvent] for "Savings" microfrontend
     */
    fun savingsPageLoadEvent(lastVisitedPage: String) = SavingsPageLoadEvent(lastVisitedPage)

    /**
     * Produce [SavingsOfferClickEvent] for "Savings" microfrontend
     */
    fun savingsOfferClickEvent(promotionTitle: String, promotionSubtitle: String?) =
        SavingsOfferClickEvent(promotionTitle, promotionSubtitle)

    /**
     * Produce [SavingsOfferPageLoadEvent] for "Savings" microfrontend
     */
    fun savingsOfferPageLoadEvent() = SavingsOfferPageLoadEvent()

    /**
     * Produce [WarehouseSavingsOfferClickEvent] for "Savings" microfrontend
     */
    fun warehouseSavingsOfferClickEvent() = WarehouseSavingsOfferClickEvent()
}
