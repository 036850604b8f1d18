package com.eldalix.app.productlisting.domain

import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent

class ProductListingUseCaseImpl(
    private val searchRulesCache: SearchRulesCache,
    private val networkUtils: NetworkUtils,
    private val appPreferencesRepository: AppPreferencesRepository,
    private val translationManager: TranslationManager,
    private val location: Location,
    private val sduiSearchRepository: SduiSearchRepository,
    private val addressManager: AddressManager,
    private val searchRequestCreator: SearchRequestCreator,
    private val warehouseSearchConfigProvider: WarehouseSearchConfigProvider,
    private val productListingDynamicConfig: ProductListingDynamicConfig,
): ProductListingUseCase {

    private var pageCount: Int = 1

    private var currentMetaInfo: Any? = null

    /**
     * A keyword must equal the whole query, ignoring case; a missing cache gives null.
     */
    private suspend fun fetchSearchRuleUid(searchQuery: String): RuleEntry? {
        val rulesEntries = searchRulesCache.getCache() as SearchRulesDto?
        val ruleEntryList = rulesEntries?.pageEntries?.filter { entry ->
            entry.searchKeywords.any { it.contentEquals(searchQuery, true) }
        }

        return if (ruleEntryList.isNullOrEmpty().not()) {
            if (ruleEntryList?.size?.let { it > 1 } == true) {
                // With several matches, only the entry with rulePriority 1 is returned; if none
                // has it, the result is null even though keywords matched.
                ruleEntryList?.find { it.rulePriority == 1 }
            } else {
                ruleEntryList?.find {
                    // Nothing much, just returning the first option in the list
                    true
                }
            }
        } else {
            null
        }
    }

    private fun fetchWarehouseId(warehousePath: String?): String? {
        // A null path or one outside "/warehouse-locations" yields no id.
        return if (warehousePath?.startsWith("/warehouse-locations") == true) {
            // Takes the first "wa-" plus digits anywhere in the path, e.g.
            // "/warehouse-locations/x-wa-123" gives "wa-123"; no such run gives null.
            Regex("wa-\\d+")
                .find(warehousePath, 0)
                ?.value
        } else {
            null
        }
    }

    private fun getSearchClientInfo(
        component: SearchItemsContainerComponent? = null,
    ): SearchClientInfo = SearchClientInfoFromComponent(component, warehouseSearchConfigProvider)
}
