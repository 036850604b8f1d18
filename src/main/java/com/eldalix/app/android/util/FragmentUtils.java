package com.eldalix.app.android.util;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class FragmentUtils {
    public static final int $stable = 0;
    @NotNull
    public static final FragmentUtils INSTANCE = new FragmentUtils();

    private FragmentUtils() {
    }

    /**
     * Return the top fragment or null if one doesn't exist.
     * In the case where multiple fragments were added.
     * The top fragment would mean the last added fragment in the fragment manager
     *
     * @param fragments the fragments of a fragment manager, may be null
     */
    @JvmStatic
    @Nullable
    public static final Fragment getTopFragmentOrNull(@Nullable List<? extends Fragment> fragments) {
        // A null list and an empty list both give null. Otherwise the last element is returned,
        // which is null if the list stores null there.
        return fragments != null ? CollectionsKt.lastOrNull(fragments) : null;
    }
}
