/*
 * Contract for a composable that draws the warehouse bar; callers pass the active Composer plus an
 * int.
 */
package com.eldalix.app.ui.whselector.presentation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.Nullable;

public interface WarehouseBarDetailsUiProvider {

    @Composable
    void WarehouseBar(@Nullable Composer composer, int i);
}
