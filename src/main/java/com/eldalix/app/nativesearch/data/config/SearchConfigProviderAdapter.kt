package com.eldalix.app.nativesearch.data.config

import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.data.model.PharmacyTileDetails
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * SearchConfigProvider served by the one SearchConfigProviderImpl. The Kotlin interface's properties
 * (criteoFilterDelimiter, CLP/PLPContentStackIncludeAllReference, isChdCategoryEnabled, ...) have the JVM getters
 * of SearchRemoteConfigProvider's Java methods, and Kotlin lets no class implement both, so SearchModule binds
 * this view for SearchConfigProvider.
 */
class SearchConfigProviderAdapter @Inject constructor(
    private val impl: SearchConfigProviderImpl
) : SearchConfigProvider {

    override val configUpdatedFlow: Flow<Boolean>
        get() = impl.configUpdatedFlow

    override val cartUrl: String
        get() = impl.cartUrl

    override val cartReloadTime: Int?
        get() = impl.cartReloadTime

    override val descriptionTextColor: Boolean
        get() = impl.descriptionTextColor

    override fun shouldAddQueryId(): Boolean = impl.shouldAddQueryId()

    override val criteoFilterDelimiter: String?
        get() = impl.getCriteoFilterDelimiter()

    override val CLPContentStackIncludeAllReference: String
        get() = impl.getCLPContentStackIncludeAllReference()

    override val PLPContentStackIncludeAllReference: String
        get() = impl.getPLPContentStackIncludeAllReference()

    override fun shouldReloadBlankPage(): Boolean? = impl.shouldReloadBlankPage()

    override val criteoFilterParamenters: CriteoFilterParameters?
        get() = impl.criteoFilterParamenters

    override val isChdCategoryEnabled: Boolean
        get() = impl.isChdCategoryEnabled()

    override val catalogPath: List<String>?
        get() = impl.catalogPath

    override val nonCatalogPath: List<String>?
        get() = impl.nonCatalogPath

    override fun isEcoFeeEnabled(): Boolean = impl.isEcoFeeEnabled()

    override fun getLegalTextData(): Map<String, List<String>>? = impl.getLegalTextData()

    override fun isFreightSavingsFeatureEnabled(): Boolean = impl.isFreightSavingsFeatureEnabled()

    override val pharmacyDetails: PharmacyTileDetails?
        get() = impl.pharmacyDetails

    override val marketingStatementAttributesForegroundColor: String?
        get() = impl.getMarketingStatementAttributesForegroundColor()
}
