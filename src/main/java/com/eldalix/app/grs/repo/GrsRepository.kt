/*
 * Defines the data-access contract for searches. Each suspend call returns a Flow of
 * Response-wrapped DTOs, covering keyword and category searches, type-ahead suggestions, the
 * category mega menu and a category's subcategories. Every visitor id defaults to null except on
 * the type-ahead call.
 */
package com.eldalix.app.grs.repo

import com.eldalix.app.grs.client.GrsClientInfo
import com.eldalix.app.grs.client.GrsRequestInfo
import com.eldalix.app.grs.model.CategoryMegaMenuDto
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.grs.model.SubCategoryDto
import com.eldalix.app.grs.model.TypeAheadSuggestionDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.Flow

interface GrsRepository {
    /**
     * Unlike the category search, this accepts a null request info, so callers may pass nothing.
     */
    suspend fun fetchGrsSearchResults(grsRequestInfo: GrsRequestInfo?, visitorId: String? = null): Flow<Response<GrsResponseDto>>
    suspend fun fetchGrsCategorySearchResults(categoryInfo: GrsClientInfo, visitorId: String? = null): Flow<Response<GrsResponseDto>>
    /**
     * The visitor id is required here, unlike the other searches.
     */
    suspend fun fetchTypeAheadSuggestions(query: String, visitorId: String): Flow<Response<TypeAheadSuggestionDto>>
    suspend fun getCategoryMegaMenus(visitorId: String? = null): Flow<Response<CategoryMegaMenuDto>>
    /**
     * Only this call and the type-ahead call take a required String argument besides the visitor
     * id.
     */
    suspend fun getSubCategories(categoryId: String, visitorId: String? = null): Flow<Response<SubCategoryDto>>
}
