/*
 * Holds hyphenated string keys, such as page-id, visitor-id and event-type, used as request
 * parameter names.
 */
package com.eldalix.app.nativesearch.data.repo;

import org.jetbrains.annotations.NotNull;

/**
 * Every constant is private, so other classes cannot refer to these keys through this holder.
 */
public final class ContentStackRepositoryImplKt {
  @NotNull
  private static final String PARAM_CRITEO_PARTNER_ID = "criteo-partner-id";
  @NotNull
  private static final String PARAM_ENVIRONMENT = "environment";
  @NotNull
  private static final String PARAM_EVENT_TYPE = "event-type";
  @NotNull
  private static final String PARAM_ITEM = "item";
  @NotNull
  private static final String PARAM_PAGE_ID = "page-id";
  /**
   * Distinct from PARAM_PAGE_ID just above: the key is page-uid, not page-id.
   */
  @NotNull
  private static final String PARAM_PAGE_UID = "page-uid";
  @NotNull
  private static final String PARAM_PRICE = "price";
  @NotNull
  private static final String PARAM_QUANTITY = "quantity";
  @NotNull
  private static final String PARAM_VISITOR_ID = "visitor-id";
}
