package com.eldalix.app.common.util;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * children maps a node to its sub-list, and process runs for each node reached. The visiting order
 * is not fixed by this interface.
 */
public interface SafeRecursion<T> {
    /**
     *
     * @param collection collection to process.
     * @param children gets children collection from node.
     * @param process process every node.
     */
    void recursion(@NotNull List<? extends T> collection,
                   @NotNull Function1<? super T, ? extends List<? extends T>> children,
                   @NotNull Function1<? super T, Unit> process);
}
