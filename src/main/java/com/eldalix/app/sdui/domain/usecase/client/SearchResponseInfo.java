/*
 * Declares the same five accessors as LucidWorksResponseInfo but shares no supertype with it, so
 * implementations are not interchangeable.
 */
package com.eldalix.app.sdui.domain.usecase.client;

import org.jetbrains.annotations.NotNull;

public interface SearchResponseInfo {

    @NotNull
    String getGroupIds();

    int getCurrentPageNumber();

    boolean isFsaCdhItem();

    boolean isFsaChdiException();

    int searchItemSize();

}
