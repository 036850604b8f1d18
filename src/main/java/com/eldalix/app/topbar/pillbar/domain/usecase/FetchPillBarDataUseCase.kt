/*
 * Passes the repository's pill list through with the same items and order, but rewrites every
 * item's targetUrl with GetCompleteUrlUseCase before the list reaches collectors.
 */
package com.eldalix.app.topbar.pillbar.domain.usecase

import com.eldalix.app.topbar.pillbar.data.model.PillBarItem
import com.eldalix.app.topbar.pillbar.data.repository.PillBarRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

@Singleton
class FetchPillBarDataUseCase @Inject constructor(
    private val repository: PillBarRepository,
    private val getCompleteUrlUseCase: GetCompleteUrlUseCase,
) : FetchPillBarUseCase {
    override fun invoke(): Flow<List<PillBarItem>> {
        // onEach mutates the emitted items themselves, so the completed URL replaces the original
        // on the same objects.
        return repository.getPillBarData().onEach {
            it.forEach {
                //replace each target url with its completed form
                it.targetUrl = getCompleteUrlUseCase(it.targetUrl)
            }
        }
    }
}
