package com.eldalix.app.sdui.domain.usecase;

public final class CategoryLandingBffRequestImplKt {
  /**
   * Extension function for [Boolean] to check if viewMerch is false.
   */
  public static final boolean isViewMerchCategory(final boolean $this$isViewMerchCategory) {
    // Called from Java, the flag is the only argument. For example, isViewMerchCategory(false)
    // returns true.
    return !$this$isViewMerchCategory;
  }
}
