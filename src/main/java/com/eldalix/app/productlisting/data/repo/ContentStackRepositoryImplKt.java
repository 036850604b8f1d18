/*
 * Holds private string constants with the hyphen-separated request parameter names for item,
 * price, quantity, a Criteo partner id, page uid and id, visitor id, event type and environment.
 */
package com.eldalix.app.productlisting.data.repo;

import org.jetbrains.annotations.NotNull;

public final class ContentStackRepositoryImplKt {
   @NotNull
   private static final String PARAM_ITEM = "item";
   @NotNull
   private static final String PARAM_PRICE = "price";
   @NotNull
   private static final String PARAM_QUANTITY = "quantity";
   @NotNull
   private static final String PARAM_CRITEO_PARTNER_ID = "criteo-partner-id";
   /**
    * "page-uid" and "page-id" are distinct keys, so mixing up these two constants sends a value
    * under the other name.
    */
   @NotNull
   private static final String PARAM_PAGE_UID = "page-uid";
   @NotNull
   private static final String PARAM_PAGE_ID = "page-id";
   @NotNull
   private static final String PARAM_VISITOR_ID = "visitor-id";
   @NotNull
   private static final String PARAM_EVENT_TYPE = "event-type";
   @NotNull
   private static final String PARAM_ENVIRONMENT = "environment";
}
