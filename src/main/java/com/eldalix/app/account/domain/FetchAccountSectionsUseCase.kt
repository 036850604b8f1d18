/*
 * Returns the account sections Flow straight from the remote repository's config fetch, adding no
 * filtering, mapping or error handling of its own.
 */
package com.eldalix.app.account.domain

import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.account.data.repository.AccountRemoteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FetchAccountSectionsUseCase @Inject constructor(private val accountRemoteRepository: AccountRemoteRepository) {
    fun fetchAccountItems(): Flow<List<AccountSections>> {
        return accountRemoteRepository.fetchAccountItemsFromConfig()
    }
}
