/*
 * Declares read-only response details: a non-null group-id string, a page number, two boolean
 * flags and an int size.
 */
package com.eldalix.app.sdui.domain.usecase.client;

import org.jetbrains.annotations.NotNull;

public interface LucidWorksResponseInfo {

    @NotNull
    String getGroupIds();

    int getCurrentPageNumber();

    boolean isFsaCdhItem();

    boolean isFsaChdiException();

    int searchItemSize();

}
