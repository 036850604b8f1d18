/*
 * Declares a single operation that turns a non-null Department list into another non-null
 * Department list.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.grs.model.Department;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ShopDepartmentsProcessor {

    @NotNull List<Department> process(@NotNull List<Department> departments);
}
