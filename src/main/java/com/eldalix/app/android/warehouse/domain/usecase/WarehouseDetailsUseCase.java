/*
 * Declares the warehouse-details call: given a warehouse id, it returns a Flow of Response values
 * wrapping Warehouse.
 */
package com.eldalix.app.android.warehouse.domain.usecase;

import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.model.util.Response;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface WarehouseDetailsUseCase {
  @NotNull
  Flow<Response<Warehouse>> invoke(int warehouseId);
}
