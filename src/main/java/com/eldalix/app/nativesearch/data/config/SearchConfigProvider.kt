package com.eldalix.app.nativesearch.data.config

import com.eldalix.app.nativesearch.data.model.CriteoFilterParameters
import com.eldalix.app.nativesearch.data.model.PharmacyTileDetails
import kotlinx.coroutines.flow.Flow

interface SearchConfigProvider {

    val configUpdatedFlow: Flow<Boolean>

    val cartUrl: String

    val cartReloadTime: Int?

    val descriptionTextColor: Boolean

    fun shouldAddQueryId(): Boolean

    val criteoFilterDelimiter: String?

    val CLPContentStackIncludeAllReference: String

    val PLPContentStackIncludeAllReference: String

    fun shouldReloadBlankPage(): Boolean?

    val criteoFilterParamenters: CriteoFilterParameters?

    val isChdCategoryEnabled: Boolean

    val catalogPath: List<String>?

    val nonCatalogPath: List<String>?

    fun isEcoFeeEnabled(): Boolean

    fun getLegalTextData(): Map<String, List<String>>?

    fun isFreightSavingsFeatureEnabled(): Boolean

    val pharmacyDetails: PharmacyTileDetails?

    val marketingStatementAttributesForegroundColor: String?
}
