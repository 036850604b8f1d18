/*
 * Declares an empty final class with no fields or methods.
 */
package com.eldalix.app.productdetaillanding.presentation.model;

public final class InventoryAvailabilityResponseKt {
}
