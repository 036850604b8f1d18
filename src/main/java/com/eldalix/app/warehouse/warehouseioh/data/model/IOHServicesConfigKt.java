/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model;

public final class IOHServicesConfigKt {
}
