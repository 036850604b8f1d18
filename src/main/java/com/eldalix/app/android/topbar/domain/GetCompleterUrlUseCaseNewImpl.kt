/*
 * Builds a complete URL from a target URL by passing it straight to BaseUrlRepository; being a
 * singleton, one instance serves each injection scope.
 */
package com.eldalix.app.android.topbar.domain

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.topbar.pillbar.domain.usecase.GetCompleteUrlUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetCompleterUrlUseCaseNewImpl @Inject constructor(
    private val urlRepository: BaseUrlRepository
) : GetCompleteUrlUseCase {

    override fun invoke(targetUrl: String): String {
        return urlRepository.getCompleteURL(targetUrl)
    }
}
