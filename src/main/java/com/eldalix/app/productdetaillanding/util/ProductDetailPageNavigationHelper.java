/*
 * Declares two callbacks: opening the cart and toggling bottom navigation visibility.
 */
package com.eldalix.app.productdetaillanding.util;

public interface ProductDetailPageNavigationHelper {
  void navigateToCart();
  void setBottomNavigationVisibility(boolean isVisible);
}
