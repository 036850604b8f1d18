/*
 * Declares a source of account sections, read from configuration and delivered as a Flow of lists.
 */
package com.eldalix.app.account.data.repository;

import com.eldalix.app.account.data.model.AccountSections;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface AccountRemoteRepository {

    @NotNull
    Flow<List<AccountSections>> fetchAccountItemsFromConfig();
}
