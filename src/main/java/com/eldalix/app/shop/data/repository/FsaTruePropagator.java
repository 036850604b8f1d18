/*
 * Declares a transform that takes a non-null Department list and returns a non-null Department
 * list.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.grs.model.Department;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FsaTruePropagator {

    @NotNull List<Department> propagateDownLeadsToFsaChdiTrue(@NotNull List<Department> nodes);
}
