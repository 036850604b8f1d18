/*
 * Exposes shopping contexts as a StateFlow holding a list of intermediate contexts, which
 * collectors can read at once and observe for changes.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.domain.shoppingcontext.model.IntermediateShoppingContext;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface ShoppingContextsRepository {
    @NotNull
    StateFlow<List<IntermediateShoppingContext>> getContexts();
}
