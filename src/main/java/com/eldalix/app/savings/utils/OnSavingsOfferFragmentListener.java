/*
 * Declares an empty listener type with no methods, so it only marks its implementers.
 */
package com.eldalix.app.savings.utils;

public interface OnSavingsOfferFragmentListener {
}
