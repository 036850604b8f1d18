/*
 * Builds shop department lists from the remote shop repository, the GRS department source or the
 * local cache, and normalises each result through ShopFeatureUtil.getAllDepartmentList. invoke
 * picks its source from three feature flags on each call, while invokeSubDepartments always uses
 * GRS. Each mapping passes the negated menu-redesign flag, which is read again for every emission.
 * Responses other than Success, Exception and Error become an Error with no code.
 */
package com.eldalix.app.shop.domain.usecase

import com.eldalix.app.grs.model.Department
import com.eldalix.app.grs.usecase.GrsDepartmentUseCase
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.data.repository.ShopLocalRepository
import com.eldalix.app.shop.data.repository.ShopRemoteRepository
import com.eldalix.app.shop.util.ShopFeatureUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.ui.featureflag.GrsFeatureFlag
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

@Singleton
class GetAllDepartmentDataUseCase @Inject constructor(
    private val shopRemoteRepository: ShopRemoteRepository,
    private val shopLocalRepository: ShopLocalRepository,
    private val shopFeatureUtil: ShopFeatureUtil,
    private val urlConfigurationUseCase: UrlConfigurationUseCase,
    private val grsDepartmentUseCase: GrsDepartmentUseCase,
    private val featureFlag: FeatureFlag,
    private val grsFeatureFlag: GrsFeatureFlag
) : AllDepartmentDataUseCase {

    /**
     * The source is chosen once per call, so a flag change applies only to the next call; for
     * example, redesign on but GRS CLP off takes the remote path.
     */
    override suspend operator fun invoke(): Flow<Response<List<Department>>> {
        // The GRS source is used only when the menu redesign and all GRS flags are on
        val departmentListFlow = if (!featureFlag.isShopMenuRedesignEnabled() ||
            !grsFeatureFlag.isGRSFlagOn() ||
            !grsFeatureFlag.isGRSCLPEnabled()
        ) {
            // flatMapConcat runs each fetch to completion before handling the next URL emission,
            // so a later URL configuration waits for the earlier fetch.
            urlConfigurationUseCase.getUrlConfiguration()
                .flatMapConcat { shopUrl -> shopRemoteRepository.fetchAllDepartment(shopUrl) }
        } else {
            grsDepartmentUseCase.fetchAllDepartments()
        }
        // Loading or any other Response subtype becomes an Error with a null code, so this flow
        // emits only Success, Exception or Error.
        return departmentListFlow.map { response ->
            when (response) {
                is Response.Success -> Response.Success(
                    shopFeatureUtil.getAllDepartmentList(
                        response.data.toMutableList(),
                        !featureFlag.isShopMenuRedesignEnabled()
                    )
                )

                is Response.Exception -> Response.Exception(response.e)

                is Response.Error -> Response.Error(response.code, response.message)

                else -> Response.Error(null, "Department list is empty")
            }
        }
    }

    override fun invokeCache(): Flow<List<Department>> {
        return shopLocalRepository.fetchAllDepartmentCache().map {
            // Only Loading emissions supply cached data here; null data starts from an empty list,
            // and every other response yields an empty list.
            if (it is Response.Loading) {
                val departmentList = shopFeatureUtil.getAllDepartmentList(
                    (it.data?.toMutableList() ?: mutableListOf()),
                    !featureFlag.isShopMenuRedesignEnabled()
                )
                return@map departmentList
            } else {
                return@map emptyList<Department>()
            }
        }
    }

    /**
     * No flag chooses the source here, so sub-departments come from GRS even when the GRS flags
     * are off.
     */
    override suspend fun invokeSubDepartments(departmentId: String): Flow<Response<List<Department>>> {
        return grsDepartmentUseCase.fetchSubDepartments(departmentId).map { response ->
            when (response) {
                is Response.Success -> Response.Success(
                    shopFeatureUtil.getAllDepartmentList(
                        response.data.toMutableList(),
                        !featureFlag.isShopMenuRedesignEnabled()
                    )
                )

                is Response.Exception -> Response.Exception(response.e)

                is Response.Error -> Response.Error(response.code, response.message)

                else -> Response.Error(null, "Department list is empty")
            }
        }
    }
}
