/*
 * Declares one cache read, exposed as a Flow that emits a Response wrapping a Department list.
 */
package com.eldalix.app.shop.data.repository;

import com.eldalix.app.grs.model.Department;
import com.eldalix.app.model.util.Response;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ShopLocalRepository {

    @NotNull Flow<Response<List<Department>>> fetchAllDepartmentCache();

}
