/*
 * Wraps the repository's pill list flow and, before each list reaches the collector, rewrites
 * every item's targetUrl in place through GetCompleteUrlUseCase.
 */
package com.eldalix.app.navheader.pillbar.domain.usecase

import com.eldalix.app.navheader.pillbar.data.model.PillBarItem
import com.eldalix.app.navheader.pillbar.data.repository.PillBarRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

@Singleton
class FetchPillBarDataUseCase @Inject constructor(
    private val repository: PillBarRepository,
    private val getCompleteUrlUseCase: GetCompleteUrlUseCase
) : FetchPillBarUseCase {

    override operator fun invoke(): Flow<List<PillBarItem>> {
        return repository.getPillBarData().onEach { items ->
            items.forEach {
                // Items are mutated rather than copied, so collectors receive the same objects
                // carrying completed URLs.
                it.targetUrl = getCompleteUrlUseCase.invoke(it.targetUrl)
            }
        }
    }
}
