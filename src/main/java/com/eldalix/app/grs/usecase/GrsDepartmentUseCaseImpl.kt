/*
 * Turns repository category responses into flows of Department lists. fetchAllDepartments maps
 * each mega-menu emission. fetchSubDepartments collects sub-category emissions inside a
 * channelFlow and forwards each mapped result. The extension mappers build Department objects from
 * root categories and recurse through nested category children.
 */
package com.eldalix.app.grs.usecase

import androidx.annotation.VisibleForTesting
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.grs.model.CategoriesItem
import com.eldalix.app.grs.model.CategoryMegaMenuDto
import com.eldalix.app.grs.model.Department
import com.eldalix.app.grs.model.SubCategoryDto
import com.eldalix.app.grs.repo.GrsRepository
import com.eldalix.app.model.util.Response
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * GrsDepartmentUseCaseImpl provides API to make GRS calls and exposes it using flows
 */
class GrsDepartmentUseCaseImpl @Inject constructor(
    private val grsRepository: GrsRepository,
    private val analytics: Analytics
) : GrsDepartmentUseCase {

    /**
     * A Success maps root categories to departments. An Exception whose e is null gets a bare
     * Throwable instead. Any other response kind becomes an Error with a fixed message.
     */
    override suspend fun fetchAllDepartments(): Flow<Response<List<Department>>> =
        grsRepository.getCategoryMegaMenus().map { response ->
            when (response) {
                is Response.Success -> Response.Success(response.data.mapToDepartmentList())
                is Response.Exception -> Response.Exception(response.e ?: Throwable())
                is Response.Error -> Response.Error(response.code, response.message)
                else -> Response.Error(message = "Department list is empty")
            }
        }

    override suspend fun fetchSubDepartments(categoryId: String): Flow<Response<List<Department>>> {
        return channelFlow {
            // collectLatest cancels work still running for an earlier emission when a newer one
            // arrives. The analytics value is read once, when collection starts.
            grsRepository.getSubCategories(categoryId, analytics.adobeMCMIDValue).collectLatest {
                // Response kinds other than these three send nothing downstream.
                when (it) {
                    is Response.Success -> {
                        // Null categories still produce a Success carrying an empty list, not an
                        // error.
                        val departments = it.data.categories?.mapToDepartmentList() ?: listOf()
                        send(Response.Success(departments))
                    }

                    is Response.Exception -> {
                        // e is forwarded unchanged, without the Throwable substitution done in
                        // fetchAllDepartments.
                        send(Response.Exception(it.e))
                    }

                    is Response.Error -> {
                        send(Response.Error(it.code, it.message))
                    }

                    else -> {}
                }
            }
        }
    }
}

/* Maps CategoryMegaMenuDto to list of Departments */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun CategoryMegaMenuDto.mapToDepartmentList() = (rootCategories?.map { rootCategoryItem ->
    Department(
        name = rootCategoryItem?.name ?: "",
        url = when {
            // A non-empty uri wins over url. With no uri and url "a/b", the result is "a/b.html".
            // If both are empty, the result is "".
            !rootCategoryItem?.uri.isNullOrEmpty() -> rootCategoryItem?.uri.toString()
            !rootCategoryItem?.url.isNullOrEmpty() -> "${rootCategoryItem?.url}.html"
            else -> ""
        },
        categoryId = rootCategoryItem?.categoryId ?: ""
    )
}
    ?: ArrayList()).toMutableList()

/* Maps SubCategoryDto to Department */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun SubCategoryDto.mapToDepartmentList() = Department(
    name = displayName ?: "",
    children = categories?.mapToDepartmentList()?.toMutableList() ?: ArrayList()
)

/* Maps List of [CategoriesItem] to List of [Department] */
private fun List<CategoriesItem?>.mapToDepartmentList(): List<Department> = mapNotNull {
    // mapNotNull drops null items, and children are mapped recursively the same way.
    // leadsToFsaChdi is true only when both flags are true, so a null flag counts as false.
    it?.let { categoriesItem ->
        Department(
            name = categoriesItem.displayName ?: "",
            children = categoriesItem.children?.mapToDepartmentList() ?: listOf(),
            url = categoriesItem.slug?.plus(".html") ?: "",
            categoryId = categoriesItem.categoryId ?: "",
            leadsToFsaChdi = categoriesItem.isCHDIEligible == true &&
                    categoriesItem.isFSAEligible == true
        )
    }
}
