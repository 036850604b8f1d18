package com.eldalix.app.common.util.processor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * with multiple input we can process all processors
 */
public interface ProcessAll<INPUT, OUTPUT> {

    /**
     * Accepts a null input list but must always return a non-null list.
     */
    @NotNull
    List<OUTPUT> processAll(@Nullable Iterable<? extends INPUT> inputList);

}
