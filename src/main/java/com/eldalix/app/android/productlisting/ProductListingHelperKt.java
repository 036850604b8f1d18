/*
 * Empty final class that declares no fields or methods.
 */
package com.eldalix.app.android.productlisting;

public final class ProductListingHelperKt {
}
