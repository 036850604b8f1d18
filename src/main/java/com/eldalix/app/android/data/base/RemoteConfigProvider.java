package com.eldalix.app.android.data.base;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies a feature's remote config data, typed by the DTO T.
 */
public interface RemoteConfigProvider<T> {


    /**
     * @return feature config data
     */
    T getConfigDto();


    /**
     * @return feature config data
     */
    T getConfigDto(@Nullable Boolean isActive);

}
