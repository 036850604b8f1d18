/*
 * Converts a parsed shopping contexts config DTO into the domain config model; both the input and
 * the returned value are declared non-null.
 */
package com.eldalix.app.android.data.shoppingcontext;

import com.eldalix.app.android.data.shoppingcontext.model.ShoppingContextsConfigDto;
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContextsConfig;

import org.jetbrains.annotations.NotNull;

public interface ShoppingContextsConfigMapper {
    @NotNull
    ShoppingContextsConfig toDomainConfig(@NotNull ShoppingContextsConfigDto configDto);
}
