/*
 * Builds an OfferBookNotification from a parsed data object. It creates a blank instance, copies
 * keyed values into its fields as strings, then calls the model's own parse hook.
 */
package com.eldalix.app.android.shoppinglist.model;

import com.raizlabs.android.parser.ParseHandler;
import com.raizlabs.android.parser.Parser;

public final class OfferBookNotification$ParseDefinition implements ParseHandler<OfferBookNotification> {

  @Override
  public final OfferBookNotification getInstance() {
    return new OfferBookNotification();
  }

  @Override
  public final void parse(OfferBookNotification instance, Object object, Parser parser) {
    // Each value is cast to String, so a key whose parsed value is not a string throws
    // ClassCastException. A missing key yields the null default.
    instance.id = (String) parser.getValue(object, "id",null, false);
    instance.date = (String) parser.getValue(object, "date",null, false);
    instance.title = (String) parser.getValue(object, "title",null, false);
    instance.details = (String) parser.getValue(object, "details",null, false);
    instance.featuredImage = (String) parser.getValue(object, "featuredImage",null, false);
    instance.tag = (String) parser.getValue(object, "tag",null, false);
    instance.featuredItem = (String) parser.getValue(object, "featuredItem",null, false);

    // Runs last, so the model's hook sees the fields already filled in above.
    instance.parse(object, parser);
  }
}
